package poiserver;

/**
 * Stands in for the POI server (poi-server.example:26472, server.example:26472). API placeholder;
 * the working server follows.
 */
public class PoiServer {

	public static void main(String[] args) {
	}

	public static void ensureStarted() {
	}
}
