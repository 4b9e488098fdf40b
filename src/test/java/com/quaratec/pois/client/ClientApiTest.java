/*
 * Calls ClientApi end to end against the POI server started in setUp: creating accounts and
 * logging in, linking external networks and whether posting through them is allowed, type and text
 * searches with paging, brands and ratings, POI details, and comments. Users come from register,
 * which reads the new id from the mail the server prints, so each test gets logins of its own.
 * Passwords go over as the MD5 strings HashMd5 makes, and a refused call comes back as a null
 * response. The last test feeds hand-made frames straight to QuaratecProto.deserialize.
 */
package com.quaratec.pois.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.quaratec.pois.TestEnv;
import com.quaratec.pois.pojo.Comment;
import com.quaratec.pois.pojo.NetworkAllow;
import com.quaratec.pois.proto.QuaratecProto;
import com.quaratec.pois.response.ResponseFindBrandedPoi;
import com.quaratec.pois.response.ResponseGetPoiInfo;
import com.quaratec.pois.response.ResponseListPoiComment;
import com.quaratec.pois.utils.CommentParcelable;
import com.quaratec.pois.utils.EAccountBindingType;
import com.quaratec.pois.utils.EPictureResolution;
import com.quaratec.pois.utils.FoundPoi;
import com.quaratec.pois.utils.HashMd5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import poiserver.PoiServer;

/**
 * Each ClientApi call against the POI server stand-in, with QuaratecProto underneath.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientApiTest {

	/**
	 * These are the same microdegree coordinates that loadLastSavedCoordinates gives as its
	 * default in the location test.
	 */
	private static final long LAT = 55756968, LON = 37622575;
	private final ClientApi api = new ClientApi();

	@Before
	public void setUp() {
		PoiServer.ensureStarted();
	}

	/** Registers a user; gives its id and MD5 password. */
	private String[] register(String login, String password) throws Exception {
		String id = TestEnv.mailedId(login,
				() -> assertNotNull(api.getNewUserResponse(EAccountBindingType.EMAIL_BINDING, login, password)));
		// The MD5 string is what every later call takes as the password.
		return new String[] { id, HashMd5.convertPasswordInHashString(password) };
	}

	private List<Integer> networks(int id, String md5, String token) {
		List<Integer> allowed = new ArrayList<Integer>();
		for (NetworkAllow n : api.getListNetworksResponse(id, md5, token).getNetworkList()) {
			// The sign encodes the flag: allowed network 1 is listed as 1, disallowed as -1.
			allowed.add(n.isAllowed() ? n.getNetworkId() : -n.getNetworkId());
		}
		return allowed;
	}

	@Test
	public void accountsNetworksAndPosting() throws Exception {
		String[] user = register("ann@mail.example", "secret");
		int id = Integer.parseInt(user[0]);
		assertNotNull(api.getAuthResponse(id, user[1]));
		// A wrong password hash gets null, and posting to POI 101 before any network is linked is
		// refused too.
		assertNull(api.getAuthResponse(id, HashMd5.convertPasswordInHashString("wrong")));
		assertNull(api.getPostPoiResponse(id, user[1], null, 101));

		// Linking needs the user's real hash: "bad" is refused.
		assertNull(api.getExtAuthResponseUsePreAuth(id, "bad", "facebook", "fb-ann", ""));
		assertNotNull(api.getExtAuthResponseUsePreAuth(id, user[1], "facebook", "fb-ann", ""));
		assertEquals(List.of(1), networks(id, user[1], null));
		// Once network 1 is linked and allowed, its token alone, with no id or hash, may post.
		assertNotNull(api.getPostPoiResponse(-1, null, "fb-ann", 101));
		assertNotNull(api.getAllowNetworkResponse(id, user[1], null, 1, false));
		// Disallowing network 1 flips its sign, and the user's own post is refused again.
		assertEquals(List.of(-1), networks(id, user[1], null));
		assertNull(api.getPostPoiResponse(id, user[1], null, 101));

		assertNotNull(api.getExtAuthResponse("twitter", "tw-bob", ""));
		// Logging in with a second token lists network 2 for that token alone.
		assertEquals(List.of(2), networks(-1, null, "tw-bob"));
		assertNull(api.getListNetworksResponse(-1, null, "unknown-token"));
	}

	@Test
	public void findByTypesNearestFirstWithPagesBrandsAndRatings() throws Exception {
		ResponseFindBrandedPoi first = api.getFindPoiEx3Response(-1, null, null, 0, LAT, LON,
				new ArrayList<Integer>(List.of(8001)), EPictureResolution.PIC_HIGH_DPI);
		// 13 match but the first page holds 11, so a second page must hold the other 2.
		assertEquals(13, first.getNumberFound());
		assertEquals(11, first.getPois().size());
		int last = 0;
		for (FoundPoi p : first.getPois()) {
			assertEquals(8001, p.getPoi().getTypeId());
			// Distances never fall: results come nearest first.
			assertTrue(p.getDistance() >= last);
			last = p.getDistance();
			boolean branded = p.getPoi().getName().startsWith("CoffeeDot");
			// The one brand sits at index 0; unbranded POIs have -1.
			assertEquals(branded ? 0 : -1, p.getBrandIndex());
		}
		assertEquals("CoffeeDot", first.getBrands().get(0).getName());
		assertEquals(1, first.getBrands().size());

		String[] user = register("rater@mail.example", "pw");
		int id = Integer.parseInt(user[0]);
		assertNotNull(api.getSubmitRatePoiResponse(id, user[1], null, 113, 5));
		// With 'f' the rate read back is the 5 just submitted; the value read with 't' is kept for
		// later.
		assertEquals(5, api.getPoiRateResponse(id, user[1], null, 113, 'f').getRate());
		int mean = api.getPoiRateResponse(id, user[1], null, 113, 't').getRate();

		// Offset 11, now as a logged-in user, gives the remaining 13 - 11 = 2, and the first of
		// them is no nearer than the last of page one.
		ResponseFindBrandedPoi second = api.getFindPoiEx2Response(id, user[1], null, 11, LAT, LON,
				new ArrayList<Integer>(List.of(8001)), EPictureResolution.PIC_LOW_DPI);
		assertEquals(2, second.getPois().size());
		assertTrue(second.getPois().get(0).getDistance() >= last);
		FoundPoi rated = second.getPois().get(1);
		assertEquals(113, rated.getId());
		// POI 113 shows the rating read with 't', which must lie between 1 and 5.
		assertEquals(mean, rated.getPoi().getRaiting());
		assertTrue(mean >= 1 && mean <= 5);
	}

	@Test
	public void findByText() {
		// A search for the brand's name returns its three POIs, all tied to brand 0, and the brand
		// comes with picture bytes.
		ResponseFindBrandedPoi chain = api.getFindPoiByText2Response(-1, null, null, 0, LAT, LON, "coffeedot",
				EPictureResolution.PIC_HIGH_DPI);
		assertEquals(3, chain.getPois().size());
		for (FoundPoi p : chain.getPois()) {
			assertEquals(0, p.getBrandIndex());
		}
		assertTrue(chain.getBrands().get(0).getPicture().length > 0);
		ResponseFindBrandedPoi hotels = api.getFindPoiByText3Response(-1, null, null, 0, LAT, LON, "hotels",
				EPictureResolution.PIC_HIGH_DPI);
		// Two results match this query, and the first is of type 9001.
		assertEquals(2, hotels.getNumberFound());
		assertEquals(9001, hotels.getPois().get(0).getPoi().getTypeId());
	}

	@Test
	public void poiInfo() {
		ResponseGetPoiInfo info = api.getGetPoiInfoResponse(601);
		assertEquals("Hotel Kremlevsky", info.getName());
		String text = info.getInformation(RuntimeEnvironment.getApplication().getResources(), false, 601);
		// The text is passed as the message, so a failure prints what was actually built.
		assertTrue(text, text.contains("*Food 8002") && text.contains("from 14:00"));
		assertEquals("+7 495 000-07-01", info.getPhone());
		assertEquals("Food 8002, Money 4002", info.getAdditionalType());
		assertEquals("booking@kremlevsky.example", info.getEmail());
		// An unknown id gives null rather than an empty response.
		assertNull(api.getGetPoiInfoResponse(999));
	}

	@Test
	public void comments() throws Exception {
		String[] ann = register("author@mail.example", "a1");
		String[] bob = register("other@mail.example", "b2");
		int annId = Integer.parseInt(ann[0]), bobId = Integer.parseInt(bob[0]);
		// With no user id and an empty hash, commenting is refused.
		assertNull(api.getAddPoiCommentResponse(-1, "", null, 201, "anonymous", false));
		// The returned comment id is what the get and delete calls below need.
		int cid = api.getAddPoiCommentResponse(annId, ann[1], null, 201, "Fine borscht", false).getCid();

		Comment got = api.getGetPoiCommentResponse(annId, ann[1], null, cid).getComment();
		assertEquals("Fine borscht", got.getTextComment());
		assertEquals("author@mail.example", got.getNameAutor());
		assertEquals(annId, got.getIdAutor());
		ResponseListPoiComment list = api.getListPoiCommentResponse(201);
		assertEquals(List.of(201), list.getPois());
		assertTrue(texts(list).contains("Fine borscht"));

		// Only the author may delete: the other user gets null, and after the author's delete the
		// text is gone from the list.
		assertNull(api.getDelPoiCommentResponse(bobId, bob[1], null, cid));
		assertNotNull(api.getDelPoiCommentResponse(annId, ann[1], null, cid));
		assertFalse(texts(api.getListPoiCommentResponse(201)).contains("Fine borscht"));
	}

	private static List<String> texts(ResponseListPoiComment list) {
		// Collects the comment texts, so the assertions check by content.
		List<String> texts = new ArrayList<String>();
		for (CommentParcelable c : list.getComments()) {
			texts.add(c.getTextComment());
		}
		return texts;
	}

	/** A refusal deserializes to null; a cut frame or an unknown type throws. */
	@Test
	public void deserializeRefusalsAndBrokenFrames() {
		QuaratecProto proto = new QuaratecProto();
		assertNull(proto.deserialize(new byte[] { 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0 }));
		assertThrows(IllegalArgumentException.class,
				() -> proto.deserialize(new byte[] { 4, 0, 0, 0, 6, 0, 0, 0, 0, 0, 0, 0, 1, 0 }));
		assertThrows(IllegalArgumentException.class,
				() -> proto.deserialize(new byte[] { 8, 0, 0, 0, 21, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0 }));
		assertThrows(IllegalArgumentException.class,
				() -> proto.deserialize(new byte[] { 0, 0, 0, 0, 99, 0, 0, 0, 0, 0, 0, 0 }));
	}
}
