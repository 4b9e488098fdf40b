// Stand-in for the POI server (poi-server.example:26472 in ClientApi and Constants, server.example:26472 in SendService).
package poiserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Speaks the wire protocol of libproto (header: int32 body length, int32 type, int32 status,
 * little-endian), serves the POIs of pois.txt, and keeps users, networks, ratings and comments in
 * memory. A connection's user is the one its AUTH or EXTAUTH made known. The mail of a new login
 * and the posts to networks go to the console.
 */
public class PoiServer {

	public static final int PORT = 26472;
	static final Path DIR = Paths.get("stubs", "poi-server");

	/** Ordinals of RequestTypes and ResponseTypes. */
	static final int AUTH = 7, EXTAUTH = 8, LISTNETWORKS = 9, ALLOWNETWORK = 10, SETRATING = 13,
			GETRATING = 14, NEWUSER = 15, SUBMITCOMMENT = 16, LISTCOMMENTS = 17, DELCOMMENT = 18,
			GETCOMMENT = 19, POSTPOI = 22, FINDPOIEX2 = 33, FINDPOIEX3 = 34, FINDPOIBYTEXT2 = 36,
			FINDPOIBYTEXT3 = 37, GETPOIINFO = 40;
	static final Map<Integer, Integer> ANSWER = Map.ofEntries(Map.entry(AUTH, 1), Map.entry(EXTAUTH, 2),
			Map.entry(LISTNETWORKS, 3), Map.entry(ALLOWNETWORK, 4), Map.entry(GETRATING, 6),
			Map.entry(SETRATING, 7), Map.entry(FINDPOIEX2, 11), Map.entry(FINDPOIEX3, 12),
			Map.entry(FINDPOIBYTEXT2, 14), Map.entry(FINDPOIBYTEXT3, 15), Map.entry(POSTPOI, 16),
			Map.entry(SUBMITCOMMENT, 17), Map.entry(LISTCOMMENTS, 19), Map.entry(DELCOMMENT, 20),
			Map.entry(GETCOMMENT, 21), Map.entry(GETPOIINFO, 22), Map.entry(NEWUSER, 23));

	static final List<String> NETWORKS = List.of("facebook", "twitter", "vkontakte", "googleplus");
	/** Category names, as the app's poi_image_N strings; a type's name is "<category> <typeId>". */
	static final String[] CATEGORIES = { "My objects", "Auto", "Road", "Services", "Money", "Sport",
			"Connection", "Medicine", "Food", "Hotels", "Religion", "Transport", "Leisure", "Culture",
			"Government", "Shopping", "Education", "Euro" };

	private static boolean started;

	private final Map<Integer, Poi> pois = new LinkedHashMap<>();
	private final Map<String, byte[]> brandPictures = new HashMap<>();
	private final Map<Integer, User> users = new HashMap<>();
	private final Map<String, User> tokens = new HashMap<>();
	private final Map<Integer, Comment> comments = new LinkedHashMap<>();
	private int lastUserId, lastCommentId;

	static final class Poi {
		int id, typeId;
		long lat, lon, created;
		String name, address, index, phone, fax, www, email, wtxt, brand;
		List<Integer> additionalTypes = new ArrayList<>();
		final Map<Integer, Integer> ratings = new HashMap<>();
	}

	static final class User {
		int id;
		String name, passwordMd5;
		final Map<Integer, Boolean> networks = new TreeMap<>();
	}

	static final class Comment {
		int id, poiId;
		String text;
		long date;
		User author;
	}

	public static void main(String[] args) throws IOException {
		PoiServer server = new PoiServer(DIR);
		ServerSocket socket = listen();
		System.out.println("POI server stand-in: " + server.pois.size() + " POIs on 127.0.0.1:" + PORT);
		server.serve(socket);
	}

	/**
	 * Starts the server once, in daemon threads. A port already bound is taken as the server
	 * already running (started by another class loader or on its own).
	 */
	public static synchronized void ensureStarted() {
		if (started) {
			return;
		}
		started = true;
		try {
			PoiServer server = new PoiServer(DIR);
			ServerSocket socket = listen();
			daemon(() -> server.serve(socket));
		} catch (BindException e) {
			// already running
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static ServerSocket listen() throws IOException {
		return new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
	}

	private static void daemon(Runnable run) {
		Thread thread = new Thread(run, "poi-server");
		thread.setDaemon(true);
		thread.start();
	}

	PoiServer(Path dir) throws IOException {
		for (String line : Files.readAllLines(dir.resolve("pois.txt"))) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\|", -1);
			Poi poi = new Poi();
			poi.id = Integer.parseInt(f[0]);
			poi.lat = Long.parseLong(f[1]);
			poi.lon = Long.parseLong(f[2]);
			poi.typeId = Integer.parseInt(f[3]);
			poi.name = f[4];
			poi.address = f[5];
			poi.index = f[6];
			poi.phone = f[7];
			poi.fax = f[8];
			poi.www = f[9];
			poi.email = f[10];
			poi.wtxt = f[11];
			for (String type : f[12].split(",")) {
				if (!type.isEmpty()) {
					poi.additionalTypes.add(Integer.parseInt(type));
				}
			}
			poi.brand = f[13];
			poi.created = LocalDate.parse(f[14]).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
			if (!poi.brand.isEmpty() && !brandPictures.containsKey(poi.brand)) {
				brandPictures.put(poi.brand, Files.readAllBytes(dir.resolve(poi.brand.toLowerCase(Locale.ROOT) + ".png")));
			}
			pois.put(poi.id, poi);
		}
	}

	private void serve(ServerSocket socket) {
		while (true) {
			try {
				Socket client = socket.accept();
				daemon(() -> new Connection().serve(client));
			} catch (IOException e) {
				return;
			}
		}
	}

	/** One client: reads frames until it closes, answering each. */
	private final class Connection {
		private User user;

		void serve(Socket socket) {
			try (socket) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				OutputStream out = socket.getOutputStream();
				byte[] header = new byte[12];
				while (true) {
					try {
						in.readFully(header);
					} catch (EOFException e) {
						return;
					}
					ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
					byte[] body = new byte[h.getInt()];
					int type = h.getInt();
					in.readFully(body);
					out.write(answer(type, ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN)));
					out.flush();
				}
			} catch (IOException e) {
				// the client went away
			}
		}

		/** The answer frame; status 1 when the request is refused. */
		private byte[] answer(int type, ByteBuffer in) {
			Out body = new Out();
			boolean ok;
			synchronized (PoiServer.this) {
				try {
					ok = handle(type, in, body);
				} catch (RuntimeException e) {
					ok = false;
				}
			}
			Out frame = new Out().i32(ok ? body.size() : 0).i32(ANSWER.getOrDefault(type, 0)).i32(ok ? 0 : 1);
			if (ok) {
				frame.write(body.toByteArray(), 0, body.size());
			}
			return frame.toByteArray();
		}

		private boolean handle(int type, ByteBuffer in, Out out) {
			switch (type) {
			case AUTH: {
				User found = users.get(in.getInt());
				String hash = str(in);
				user = found != null && hash.equals(found.passwordMd5) ? found : null;
				return user != null;
			}
			case EXTAUTH:
				return extAuth(str(in), str(in));
			case NEWUSER: {
				in.getInt();
				User created = newUser(str(in));
				created.passwordMd5 = md5Hex(str(in));
				System.out.println("Mail to " + created.name + ": your POI login is " + created.id);
				return true;
			}
			case LISTNETWORKS:
				if (user == null) {
					return false;
				}
				out.i32(user.networks.size());
				user.networks.forEach((id, allowed) -> out.i32(id).u8(allowed ? 1 : 0));
				return true;
			case ALLOWNETWORK: {
				int network = in.get();
				boolean allow = in.get() != 0;
				if (user != null) {
					user.networks.put(network, allow);
				}
				return user != null;
			}
			case FINDPOIEX2:
			case FINDPOIEX3:
			case FINDPOIBYTEXT2:
			case FINDPOIBYTEXT3:
				find(in, type == FINDPOIBYTEXT2 || type == FINDPOIBYTEXT3, out);
				return true;
			case GETPOIINFO:
				return poiInfo(pois.get(in.getInt()), out);
			case SETRATING: {
				Poi poi = pois.get(in.getInt());
				int rate = in.getInt();
				if (poi == null || user == null) {
					return false;
				}
				poi.ratings.put(user.id, rate);
				return true;
			}
			case GETRATING: {
				Poi poi = pois.get(in.getInt());
				boolean average = in.get() == 1;
				if (poi == null || !average && user == null) {
					return false;
				}
				out.i32(average ? (int) Math.round(rating(poi)) : poi.ratings.getOrDefault(user.id, -1));
				return true;
			}
			case SUBMITCOMMENT: {
				Comment comment = new Comment();
				comment.poiId = in.getInt();
				comment.text = str(in);
				if (user == null || !pois.containsKey(comment.poiId)) {
					return false;
				}
				comment.id = ++lastCommentId;
				comment.date = System.currentTimeMillis();
				comment.author = user;
				comments.put(comment.id, comment);
				out.i32(comment.id);
				return true;
			}
			case LISTCOMMENTS: {
				int poiId = in.getInt();
				List<Comment> list = comments.values().stream().filter(c -> c.poiId == poiId).toList();
				out.i32(1).i32(poiId).i32(list.size());
				list.forEach(c -> comment(c, out));
				return pois.containsKey(poiId);
			}
			case GETCOMMENT: {
				Comment comment = comments.get(in.getInt());
				if (comment != null) {
					comment(comment, out);
				}
				return comment != null;
			}
			case DELCOMMENT: {
				Comment comment = comments.get(in.getInt());
				if (comment == null || user == null || comment.author != user) {
					return false;
				}
				comments.remove(comment.id);
				return true;
			}
			case POSTPOI: {
				Poi poi = pois.get(in.getInt());
				if (poi == null || user == null || !user.networks.containsValue(true)) {
					return false;
				}
				List<String> to = new ArrayList<>();
				user.networks.forEach((id, allowed) -> {
					if (allowed) {
						to.add(NETWORKS.get(id - 1));
					}
				});
				System.out.println("Post to " + String.join(", ", to) + " by " + user.name + ": " + poi.name + ", "
						+ poi.address);
				return true;
			}
			default:
				return false;
			}
		}

		/**
		 * With a network name: binds the token to this connection's user, to the token's earlier
		 * user, or to a new one, and allows that network. With an empty name: the token's user.
		 * A token is taken as the network gives it; it can't be checked here.
		 */
		private boolean extAuth(String network, String token) {
			if (network.isEmpty()) {
				user = tokens.get(token);
				return user != null;
			}
			int id = NETWORKS.indexOf(network) + 1;
			if (id == 0 || token.isEmpty()) {
				return false;
			}
			if (user == null) {
				user = tokens.containsKey(token) ? tokens.get(token) : newUser(network + " user");
			}
			tokens.put(token, user);
			user.networks.put(id, true);
			return true;
		}
	}

	private User newUser(String name) {
		User user = new User();
		user.id = ++lastUserId;
		user.name = name;
		users.put(user.id, user);
		return user;
	}

	/** Mean rating of a POI, -1 for none. */
	private static double rating(Poi poi) {
		return poi.ratings.values().stream().mapToInt(Integer::intValue).average().orElse(-1);
	}

	private void find(ByteBuffer in, boolean byText, Out out) {
		long start = System.currentTimeMillis();
		int maxResults = in.getInt(), numResults = in.getInt(), startFrom = in.getInt();
		long lat = in.getLong(), lon = in.getLong();
		List<Integer> types = new ArrayList<>();
		String text = byText ? str(in).toLowerCase(Locale.ROOT) : null;
		for (int n = byText ? 0 : in.getInt(); n > 0; n--) {
			types.add(in.getInt());
		}
		List<Poi> found = pois.values().stream()
				.filter(p -> byText ? (p.name + "\n" + p.address + "\n" + typeName(p.typeId))
						.toLowerCase(Locale.ROOT).contains(text) : types.contains(p.typeId))
				.sorted(Comparator.comparingInt(p -> distance(p, lat, lon)))
				.limit(Math.max(maxResults, 0)).toList();
		List<Poi> page = found.subList(Math.min(Math.max(startFrom, 0), found.size()),
				Math.min(Math.max(startFrom, 0) + Math.max(numResults, 0), found.size()));
		List<String> brands = page.stream().map(p -> p.brand).filter(b -> !b.isEmpty()).distinct().toList();
		out.i32(found.size()).i32(page.size());
		for (Poi p : page) {
			out.i32(p.id).i64(p.lat).i64(p.lon).i32(p.typeId).str(p.name).str(p.www).str(p.email).str(p.phone)
					.str(p.fax).str(p.address).i32(p.index.isEmpty() ? 0 : Integer.parseInt(p.index))
					.i64(p.created).i64(p.created).i64(Double.doubleToLongBits(rating(p)))
					.i32((int) comments.values().stream().filter(c -> c.poiId == p.id).count())
					.i32(distance(p, lat, lon)).i32(brands.indexOf(p.brand));
		}
		out.i32((int) (System.currentTimeMillis() - start)).i32(brands.size());
		for (String brand : brands) {
			byte[] picture = brandPictures.get(brand);
			out.str(brand).i32(picture.length).write(picture, 0, picture.length);
		}
	}

	private boolean poiInfo(Poi p, Out out) {
		if (p == null) {
			return false;
		}
		out.i64(p.lat).i64(p.lon).i64(p.created).str(p.name).i32(p.typeId);
		Map<Integer, String> fields = new TreeMap<>();
		String[] values = { null, p.phone, p.fax, p.address, p.index, p.www, p.email, p.wtxt };
		for (int key = 1; key < values.length; key++) {
			if (!values[key].isEmpty()) {
				fields.put(key, values[key]);
			}
		}
		boolean more = !p.additionalTypes.isEmpty();
		out.i32(fields.size() + (more ? 1 : 0));
		if (more) {
			out.i32(0).i32(p.additionalTypes.size());
			p.additionalTypes.forEach(out::i32);
		}
		fields.forEach((key, value) -> out.i32(key).str(value));
		return true;
	}

	private static void comment(Comment c, Out out) {
		out.i32(c.id).i32(c.poiId).str(c.text).i64(c.date).i32(c.author.id).str(c.author.name);
	}

	static String typeName(int typeId) {
		int category = typeId / 1000;
		return (category < CATEGORIES.length ? CATEGORIES[category] : "") + " " + typeId;
	}

	/** Metres between a POI and a point in microdegrees (haversine). */
	static int distance(Poi p, long lat, long lon) {
		double f1 = Math.toRadians(p.lat / 1e6), f2 = Math.toRadians(lat / 1e6);
		double df = f2 - f1, dl = Math.toRadians((lon - p.lon) / 1e6);
		double a = Math.pow(Math.sin(df / 2), 2) + Math.cos(f1) * Math.cos(f2) * Math.pow(Math.sin(dl / 2), 2);
		return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
	}

	static String md5Hex(String password) {
		try {
			byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String str(ByteBuffer in) {
		byte[] b = new byte[in.getInt()];
		in.get(b);
		return new String(b, StandardCharsets.UTF_8);
	}

	/** A frame body being written, little-endian. */
	static final class Out extends ByteArrayOutputStream {
		Out i32(int v) {
			for (int i = 0; i < 4; i++) {
				write(v >>> 8 * i);
			}
			return this;
		}

		Out i64(long v) {
			return i32((int) v).i32((int) (v >>> 32));
		}

		Out u8(int v) {
			write(v);
			return this;
		}

		Out str(String s) {
			byte[] b = s.getBytes(StandardCharsets.UTF_8);
			i32(b.length).write(b, 0, b.length);
			return this;
		}
	}
}
