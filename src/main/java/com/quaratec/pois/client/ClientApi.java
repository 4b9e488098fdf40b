/*
 * Synchronous client for the POI server that opens one TCP connection per public call. Each method
 * opens the static socket, serializes requests with QuaratecProto, exchanges them through send,
 * deserializes and casts the reply, and then closes the connection. Methods that act for a user
 * first send the login request built by getRequestForAuthorization on the same connection, then
 * the actual request. Failures are printed and end in null or a partial result. Because the socket
 * and streams are static, a call assumes no other call uses them between its initializeSocket and
 * deinitializeSocket.
 */
package com.quaratec.pois.client;

import android.text.TextUtils;
import android.util.Log;

import com.quaratec.pois.proto.QuaratecProto;
import com.quaratec.pois.request.Request;
import com.quaratec.pois.request.RequestAddPoiComment;
import com.quaratec.pois.request.RequestAllowNetwork;
import com.quaratec.pois.request.RequestAuth;
import com.quaratec.pois.request.RequestDelPoiComment;
import com.quaratec.pois.request.RequestExtAuth;
import com.quaratec.pois.request.RequestFindPoiByText2;
import com.quaratec.pois.request.RequestFindPoiByText3;
import com.quaratec.pois.request.RequestFindPoiEx2;
import com.quaratec.pois.request.RequestFindPoiEx3;
import com.quaratec.pois.request.RequestGetPoiComment;
import com.quaratec.pois.request.RequestGetPoiInfo;
import com.quaratec.pois.request.RequestListNetworks;
import com.quaratec.pois.request.RequestListPoiComment;
import com.quaratec.pois.request.RequestNewUser;
import com.quaratec.pois.request.RequestPoiRate;
import com.quaratec.pois.request.RequestPostPoi;
import com.quaratec.pois.request.SubmitRatePoi;
import com.quaratec.pois.response.Response;
import com.quaratec.pois.response.ResponseAddPoiComment;
import com.quaratec.pois.response.ResponseAllowNetwork;
import com.quaratec.pois.response.ResponseAuth;
import com.quaratec.pois.response.ResponseDelPoiComment;
import com.quaratec.pois.response.ResponseExtAuth;
import com.quaratec.pois.response.ResponseFindPoiByText2;
import com.quaratec.pois.response.ResponseFindPoiByText3;
import com.quaratec.pois.response.ResponseFindPoiEx2;
import com.quaratec.pois.response.ResponseFindPoiEx3;
import com.quaratec.pois.response.ResponseGetPoiComment;
import com.quaratec.pois.response.ResponseGetPoiInfo;
import com.quaratec.pois.response.ResponseListNetworks;
import com.quaratec.pois.response.ResponseListPoiComment;
import com.quaratec.pois.response.ResponseNewUser;
import com.quaratec.pois.response.ResponsePoiRate;
import com.quaratec.pois.response.ResponsePostPoi;
import com.quaratec.pois.utils.Constants;
import com.quaratec.pois.utils.EAccountBindingType;
import com.quaratec.pois.utils.EPictureResolution;
import com.quaratec.pois.utils.HashMd5;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Vector;

public class ClientApi {
	/**
	 * Shared by all instances: initializeSocket replaces these and deinitializeSocket closes them,
	 * so only one request sequence may own them at a time.
	 */
	private static Socket socket = null;
	private static InputStream in = null;
	private static OutputStream out = null;
	/**
	 * Wrappers over in and out; send writes through dout and reads through din.
	 */
	private static DataInputStream din = null;
	private static DataOutputStream dout = null;

	/**
	 * Logs in with a numeric id and the password converted by HashMd5.convertStringToVector, on
	 * its own connection. Returns null when nothing could be deserialized or when an
	 * IllegalArgumentException or NullPointerException was raised.
	 */
	public ResponseAuth getAuthResponse(final int userID,
			final String userPassword) {

		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();
		final RequestAuth requestAuth = new RequestAuth(userID,
				HashMd5.convertStringToVector(userPassword));
		try {
			byte[] responseData = send(protocol.serialize(requestAuth), Constants.RESPONSE_BUFFER_SIZE);
			final Response response = protocol.deserialize(responseData);
			if (response != null) {
				// A reply of another type makes this cast throw ClassCastException, which these
				// catch blocks do not handle.
				ResponseAuth auth = (ResponseAuth) response;
				deinitializeSocket();
				return auth;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		deinitializeSocket();
		return null;
	}

	/**
	 * Same single exchange as getAuthResponse, but for a RequestExtAuth built from the network
	 * name, token and chars as given.
	 */
	public ResponseExtAuth getExtAuthResponse(final String network,
			final String token, final String chars) {

		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();
		final RequestExtAuth requestExtAuth = new RequestExtAuth(network,
				token, chars);
		try {
			byte[] responseData = send(protocol.serialize(requestExtAuth), Constants.RESPONSE_BUFFER_SIZE);
			final Response response = protocol.deserialize(responseData);

			if (response != null) {
				ResponseExtAuth auth = (ResponseExtAuth) response;

				deinitializeSocket();
				return auth;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		deinitializeSocket();
		return null;
	}

	/**
	 * Sends a password login and, only if it yields any response, a RequestExtAuth on the same
	 * connection. The login reply itself is not inspected, so any deserializable reply lets the
	 * second request go out.
	 */
	public ResponseExtAuth getExtAuthResponseUsePreAuth(final int login,
			final String password, final String network, final String token,
			final String chars) {

		initializeSocket();

		final QuaratecProto protocol = new QuaratecProto();
		final RequestAuth requestAuth = new RequestAuth(login,
				HashMd5.convertStringToVector(password));

		try {
			byte[] responseData = send(protocol.serialize(requestAuth), Constants.RESPONSE_BUFFER_SIZE);
			Response response = protocol.deserialize(responseData);
			if (response != null) {
				final RequestExtAuth requestExtAuth = new RequestExtAuth(
						network, token, chars);

				responseData = send(protocol.serialize(requestExtAuth), Constants.RESPONSE_BUFFER_SIZE);
				response = protocol.deserialize(responseData);

				if (response != null) {
					ResponseExtAuth auth = (ResponseExtAuth) response;

					deinitializeSocket();
					return auth;
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		deinitializeSocket();
		return null;
	}

	public ResponseListNetworks getListNetworksResponse(final int userId,
			final String password, final String token) {

		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();
		// getRequestForAuthorization returns null when there is neither a token nor a usable id
		// and password; that null is passed straight to serialize.
		Request request = getRequestForAuthorization(userId, password, token);
		try {
			byte[] responseData = send(protocol.serialize(request), Constants.RESPONSE_BUFFER_SIZE);
			Response response = protocol.deserialize(responseData);
			if (response != null) {
				// Sent only after the login reply deserializes to something; the reply's contents
				// are not checked.
				RequestListNetworks requestListNetworks = new RequestListNetworks();
				responseData = send(protocol.serialize(requestListNetworks), Constants.RESPONSE_BUFFER_SIZE);
				response = protocol.deserialize(responseData);

				if (response != null) {
					ResponseListNetworks networks = (ResponseListNetworks) response;

					deinitializeSocket();
					return networks;
				}
			}

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		deinitializeSocket();
		return null;
	}

	public ResponseAllowNetwork getAllowNetworkResponse(final int userId,
			final String password, final String token,
			final int socialNetworkId, boolean allow) {

		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();

		final Request request = getRequestForAuthorization(userId, password,
				token);
		try {
			byte[] responseData = send(protocol.serialize(request), Constants.RESPONSE_BUFFER_SIZE);
			Response response = protocol.deserialize(responseData);
			if (response != null) {
				// The id is narrowed to a byte, so only values from -128 to 127 keep their value;
				// 300, for example, becomes 44.
				RequestAllowNetwork requestAllowNetwork = new RequestAllowNetwork(
						(byte) socialNetworkId, allow);
				responseData = send(protocol.serialize(requestAllowNetwork), Constants.RESPONSE_BUFFER_SIZE);
				response = protocol.deserialize(responseData);

				if (response != null) {

					ResponseAllowNetwork network = (ResponseAllowNetwork) response;

					deinitializeSocket();
					return network;
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		deinitializeSocket();
		return null;
	}

	public ResponseNewUser getNewUserResponse(
			final EAccountBindingType bindingType, final String email,
			final String password) {

		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();
		// Unlike the login methods, this sends the password as its plain characters from
		// getPasswordVector, not through HashMd5.
		RequestNewUser requestNewUser = new RequestNewUser(bindingType, email,
				getPasswordVector(password));
		try {
			byte[] responseData = send(protocol.serialize(requestNewUser), Constants.RESPONSE_BUFFER_SIZE);
			final Response response = protocol.deserialize(responseData);
			if (response != null) {
				ResponseNewUser user = (ResponseNewUser) response;
				deinitializeSocket();
				return user;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		deinitializeSocket();
		return null;
	}

	public ResponseFindPoiEx2 getFindPoiEx2Response(final int userId,
			final String password, final String token, final int startFrom,
			final long latitude, final long longitude,
			final ArrayList<Integer> typesArr,
			EPictureResolution picResolution) {

		// Copies the caller's list into the Vector the request type takes. A null list throws
		// NullPointerException here, before any connection is opened and outside the try block.
		Vector<Integer> types = new Vector<Integer>();
		types.addAll(typesArr);

		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();

		// The search needs no login: it is sent first, and authorization follows only to fetch
		// ratings.
		final RequestFindPoiEx2 requestFindPoiEx2 = new RequestFindPoiEx2(
				Constants.MAX_RESULTS_FOR_REQUEST, Constants.NUM_RESULTS_FOR_REQUEST, startFrom, latitude, longitude, types, picResolution);
		ResponseFindPoiEx2 result = null;
		Response response = null;
		try {
			byte[] responseData = send(protocol.serialize(requestFindPoiEx2), Constants.RESPONSE_BUFFER_SIZE);
			response = protocol.deserialize(responseData);
			if (response != null) {
				result = (ResponseFindPoiEx2) response;

				Request request = getRequestForAuthorization(userId, password,
						token);
				// Without credentials the rating step is skipped and the search result is returned
				// as it is.
				if (request != null) {

					responseData = send(protocol.serialize(request), Constants.RESPONSE_BUFFER_SIZE);
					response = protocol.deserialize(responseData);

					if (response != null) {

						// Sends one RequestPoiRate per POI on the same connection and writes each
						// answer into that POI's rating. With 20 POIs, that is 20 extra round
						// trips after the search and the login.
						for (int i = 0; i < result.getPois().size(); i++) {

							RequestPoiRate requestPoiRate = new RequestPoiRate(
									result.getPois().get(i).getId(), 't');

							responseData = send(protocol.serialize(requestPoiRate),
									Constants.RESPONSE_BUFFER_SIZE);
							response = protocol.deserialize(responseData);
							// A null reply leads to a NullPointerException that is caught below,
							// which leaves the remaining POIs with the ratings they arrived with.
							ResponsePoiRate resultRate = (ResponsePoiRate) response;
							result.getPois().get(i).getPoi()
									.setRaiting(resultRate.getRate());

						}

					}
				}

				deinitializeSocket();
				return result;
			}
		} catch (IllegalArgumentException e) {
			// Both catch paths return whatever search result was already obtained, so a failure
			// during rating still yields the POI list.
			e.printStackTrace();
			deinitializeSocket();
			return result;
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		deinitializeSocket();
		return result;
	}

	public ResponseFindPoiEx3 getFindPoiEx3Response(final int userId,
			final String password, final String token, final int startFrom,
			final long latitude, final long longitude,
			final ArrayList<Integer> inputTypes,
			final EPictureResolution picResolution) {
		final Vector<Integer> types = new Vector<Integer>();
		types.addAll(inputTypes);

		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();

		RequestFindPoiEx3 requestFindPoiEx3 = new RequestFindPoiEx3(Constants.MAX_RESULTS_FOR_REQUEST,
				Constants.NUM_RESULTS_FOR_REQUEST, startFrom, latitude, longitude, types, picResolution);
		ResponseFindPoiEx3 result = null;
		Response response = null;

		try {
			byte[] responseData = send(protocol.serialize(requestFindPoiEx3), Constants.RESPONSE_BUFFER_SIZE);

			// Here a null from send is checked before deserialize, so a dropped connection reaches
			// the null return at the end.
			if (responseData != null) {
				response = protocol.deserialize(responseData);
			}

			if (response != null) {
				result = (ResponseFindPoiEx3) response;
				deinitializeSocket();
				return result;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			deinitializeSocket();
			return result;
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		deinitializeSocket();
		return null;
	}

	/**
	 * Same flow as getFindPoiEx2Response, with a text query in place of types: search, then an
	 * optional login, then one rate request per POI.
	 */
	public ResponseFindPoiByText2 getFindPoiByText2Response(final int userId,
			final String password, final String token, final int startFrom,
			final long latitude, final long longitude, final String textForFind,
			final EPictureResolution picResolution) {

		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();
		ResponseFindPoiByText2 result = null;
		Response response = null;
		RequestFindPoiByText2 requestFindPoiByText2 = new RequestFindPoiByText2(
				Constants.MAX_RESULTS_FOR_REQUEST, Constants.NUM_RESULTS_FOR_REQUEST,
				startFrom, latitude, longitude, textForFind,
				picResolution);
		try {
			byte[] responseData = send(protocol.serialize(requestFindPoiByText2),
					Constants.RESPONSE_BUFFER_SIZE);
			response = protocol.deserialize(responseData);
			if (response != null) {
				result = (ResponseFindPoiByText2) response;

				Request request = getRequestForAuthorization(userId, password,
						token);

				if (request != null) {

					responseData = send(protocol.serialize(request), Constants.RESPONSE_BUFFER_SIZE);
					response = protocol.deserialize(responseData);

					if (response != null) {

						for (int i = 0; i < result.getPois().size(); i++) {

							RequestPoiRate requestPoiRate = new RequestPoiRate(
									result.getPois().get(i).getId(), 't');

							responseData = send(protocol.serialize(requestPoiRate),
									Constants.RESPONSE_BUFFER_SIZE);

							response = protocol.deserialize(responseData);
							ResponsePoiRate resultRate = (ResponsePoiRate) response;
							result.getPois().get(i).getPoi()
									.setRaiting(resultRate.getRate());

						}

					}

				}

				deinitializeSocket();

				return result;

			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			deinitializeSocket();
			return result;
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		deinitializeSocket();
		return result;
	}

	/**
	 * Single search exchange with no login and no rating step.
	 */
	public ResponseFindPoiByText3 getFindPoiByText3Response(final int userId,
			final String password, final String token, final int startFrom,
			final long latitude, final long longitude, final String textForFind,
			final EPictureResolution picResolution) {

		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();
		ResponseFindPoiByText3 result = null;
		RequestFindPoiByText3 requestFindPoiByText3 = new RequestFindPoiByText3(
				Constants.MAX_RESULTS_FOR_REQUEST, Constants.NUM_RESULTS_FOR_REQUEST,
				startFrom, latitude, longitude, textForFind,
				picResolution);
		try {
			byte[] responseData = send(protocol.serialize(requestFindPoiByText3),
					Constants.RESPONSE_BUFFER_SIZE);
			Response response = protocol.deserialize(responseData);

			if (response != null) {
				result = (ResponseFindPoiByText3) response;

				deinitializeSocket();

				return result;

			}
		} catch (IllegalArgumentException e) {
			// result is still null whenever this catch runs, because the successful path returns
			// right after the cast.
			e.printStackTrace();
			deinitializeSocket();
			return result;
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		deinitializeSocket();
		return null;
	}

	public ResponseGetPoiInfo getGetPoiInfoResponse(final int poiId) {
		// Fetches the details of one POI without authorization.
		Log.i("ClientAPI", String.format("getGetPoiInfoResponse %d", poiId));
		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();
		RequestGetPoiInfo requestGetPoiInfo = new RequestGetPoiInfo(poiId);
		try {
			byte[] responseData = send(protocol.serialize(requestGetPoiInfo), Constants.RESPONSE_BUFFER_SIZE);
			final Response response = protocol.deserialize(responseData);
			if (response != null) {
				final ResponseGetPoiInfo info = (ResponseGetPoiInfo) response;

				deinitializeSocket();
				return info;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		deinitializeSocket();
		return null;
	}

	/**
	 * Returns the raw Response of the submit step without a cast, so callers must check its type.
	 * Returns null only when the login produced no response or one of the caught exceptions was
	 * raised.
	 */
	public Response getSubmitRatePoiResponse(final int userId,
			final String password, final String token, final int poiId,
			final int rating) {
		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();
		Response response = null;
		Request request = getRequestForAuthorization(userId, password, token);

		try {
			byte[] responseData = send(protocol.serialize(request), Constants.RESPONSE_BUFFER_SIZE);
			response = protocol.deserialize(responseData);
			if (response != null) {

				final SubmitRatePoi submitRatePoi = new SubmitRatePoi(poiId,
						rating);
				responseData = send(protocol.serialize(submitRatePoi), Constants.RESPONSE_BUFFER_SIZE);
				// Returned even when deserialize gives null; there is no check at this step.
				response = protocol.deserialize(responseData);

				deinitializeSocket();
				return response;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		deinitializeSocket();
		return null;

	}

	public ResponsePoiRate getPoiRateResponse(final int userId,
			final String password, final String token, final int poiId,
			final char average) {

		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();
		Response response = null;
		Request request = getRequestForAuthorization(userId, password, token);

		try {
			byte[] responseData = send(protocol.serialize(request), Constants.RESPONSE_BUFFER_SIZE);
			response = protocol.deserialize(responseData);
			if (response != null) {
				// average is passed through as the char the request takes; the search methods pass
				// 't' here.
				RequestPoiRate requestPoiRate = new RequestPoiRate(poiId,
						average);
				responseData = send(protocol.serialize(requestPoiRate), Constants.RESPONSE_BUFFER_SIZE);
				response = protocol.deserialize(responseData);

				ResponsePoiRate rate = null;
				// The instanceof check makes a reply of an unexpected type return null instead of
				// throwing.
				if (response != null && response instanceof ResponsePoiRate) {
					rate = (ResponsePoiRate) response;
				}

				deinitializeSocket();

				return rate;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		deinitializeSocket();
		return null;
	}

	public ResponseAddPoiComment getAddPoiCommentResponse(final int userId,
			final String password, final String token, final int poiId,
			final String comment, final boolean publish) {

		initializeSocket();

		final QuaratecProto protocol = new QuaratecProto();

		Request request = getRequestForAuthorization(userId, password, token);

		try {
			byte[] responseData = send(protocol.serialize(request), Constants.RESPONSE_BUFFER_SIZE);
			Response response = protocol.deserialize(responseData);
			if (response != null) {
				RequestAddPoiComment requestAddPoiComment = new RequestAddPoiComment(
						poiId, comment, publish);

				responseData = send(protocol.serialize(requestAddPoiComment), Constants.RESPONSE_BUFFER_SIZE);
				response = protocol.deserialize(responseData);

				// There is no type check here: a null reply returns null, and a reply of another
				// type throws ClassCastException.
				ResponseAddPoiComment addedComment = (ResponseAddPoiComment) response;

				deinitializeSocket();
				return addedComment;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		deinitializeSocket();
		return null;
	}

	public ResponsePostPoi getPostPoiResponse(final int userId,
			final String password, final String token, final int poiId) {

		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();

		Request request = getRequestForAuthorization(userId, password, token);

		try {
			byte[] responseData = send(protocol.serialize(request), Constants.RESPONSE_BUFFER_SIZE);
			Response response = protocol.deserialize(responseData);
			if (response != null) {
				// Same two-step pattern: login on this connection, then the post request for
				// poiId.
				RequestPostPoi requestPostPoi = new RequestPostPoi(poiId);

				responseData = send(protocol.serialize(requestPostPoi), Constants.RESPONSE_BUFFER_SIZE);
				response = protocol.deserialize(responseData);

				ResponsePostPoi postedPoi = (ResponsePostPoi) response;

				deinitializeSocket();

				return postedPoi;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		deinitializeSocket();
		return null;
	}

	/**
	 * Reads comments without logging in and without a null check on the deserialized reply.
	 */
	public ResponseListPoiComment getListPoiCommentResponse(int poiId) {

		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();
		try {
			RequestListPoiComment requestListPoiComment = new RequestListPoiComment(
					poiId);
			byte[] responseData = send(protocol.serialize(requestListPoiComment),
					Constants.RESPONSE_BUFFER_SIZE);
			Response response = protocol.deserialize(responseData);

			// Casting null yields null, so an empty deserialize result is returned as null
			// directly rather than through the fallback at the end.
			ResponseListPoiComment comments = (ResponseListPoiComment) response;

			deinitializeSocket();
			return comments;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		deinitializeSocket();
		return null;
	}

	/**
	 * Authorized fetch of one comment, using the same login-then-request pattern as
	 * getAddPoiCommentResponse.
	 */
	public ResponseGetPoiComment getGetPoiCommentResponse(final int userId,
			final String password, final String token, final int postId) {

		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();

		Request request = getRequestForAuthorization(userId, password, token);

		try {
			byte[] responseData = send(protocol.serialize(request), Constants.RESPONSE_BUFFER_SIZE);
			Response response = protocol.deserialize(responseData);
			if (response != null) {
				RequestGetPoiComment requestGetPoiComment = new RequestGetPoiComment(
						postId);
				responseData = send(protocol.serialize(requestGetPoiComment), Constants.RESPONSE_BUFFER_SIZE);
				response = protocol.deserialize(responseData);

				ResponseGetPoiComment comment = (ResponseGetPoiComment) response;

				deinitializeSocket();
				return comment;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		deinitializeSocket();
		return null;
	}

	/**
	 * Authorized delete with the same two steps; the reply is cast without a null or type check.
	 */
	public ResponseDelPoiComment getDelPoiCommentResponse(final int userId,
			final String password, final String token, final int postId) {

		initializeSocket();
		final QuaratecProto protocol = new QuaratecProto();
		Response response = null;
		Request request = getRequestForAuthorization(userId, password, token);

		try {
			byte[] responseData = send(protocol.serialize(request), Constants.RESPONSE_BUFFER_SIZE);
			response = protocol.deserialize(responseData);
			if (response != null) {
				RequestDelPoiComment requestDelPoiComment = new RequestDelPoiComment(
						postId);
				responseData = send(protocol.serialize(requestDelPoiComment), Constants.RESPONSE_BUFFER_SIZE);
				response = protocol.deserialize(responseData);

				ResponseDelPoiComment deletedComment = (ResponseDelPoiComment) response;

				deinitializeSocket();
				return deletedComment;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		deinitializeSocket();
		return null;
	}

	/**
	 * Boxes each character in order, so "ab" becomes ['a', 'b']. A null password throws
	 * NullPointerException before the try block in getNewUserResponse, so it reaches the caller.
	 */
	private Vector<Character> getPasswordVector(String password) {
		Vector<Character> result = new Vector<Character>();
		for (int i = 0; i < password.length(); i++) {
			result.add(password.charAt(i));
		}
		return result;
	}

	/**
	 * Закрытие сокета
	 */
	private static void deinitializeSocket() {

		// Closes the raw streams, then their wrappers, then the socket. An IOException from any
		// close is logged and skips the closes after it. The fields are not reset, so they keep
		// pointing at closed objects until initializeSocket replaces them.
		try {

			if (dout != null) {
				out.close();
				dout.close();
			}

			if (din != null) {
				in.close();
				din.close();
			}

			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			Log.e("Error while closing socket", e.getMessage());
		}
	}

	/**
	 * Инициализация сокета
	 */
	private static void initializeSocket() {
		// Always creates a new Socket, replacing the one from the previous call. It connects to
		// Constants.HOST_ADDRES and Constants.PORT, and later reads time out after
		// Constants.TIMEOUT milliseconds.
		socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(Constants.HOST_ADDRES, Constants.PORT));
			socket.setSoTimeout(Constants.TIMEOUT);
		} catch (IOException ex) {
			Log.v("Socket not created", "Socket not created!");
		}

		// Runs even after a failed connect. getOutputStream on an unconnected socket throws, which
		// is only logged, and the stream fields then keep whatever they held before.
		try {
			out = socket.getOutputStream();
			in = socket.getInputStream();
			din = new DataInputStream(in);

			dout = new DataOutputStream(out);
		} catch (IOException ex) {
			Log.v("No input/output stream", "No input/output stream!");
		}
	}

	/**
	 * Writes the request, then reads the reply into a buffer of toRead bytes until the length
	 * taken from its first four bytes is reached. Returns the whole buffer, so bytes past the
	 * reply stay zero. Returns null on end of stream, on a length larger than toRead, or on an
	 * IOException, which includes a read timeout.
	 */
	private static byte[] send(byte[] message, int toRead) {
		try {
			int totalRead = 0;

			// Until the length prefix has arrived, the target is just those four bytes; shorter
			// reads keep looping.
			int needToRead = 4;
			byte[] localBuf = new byte[toRead];
			byte[] output = new byte[toRead];
			dout.write(message, 0, message.length);

			while (needToRead > totalRead) {
				// Each read asks for at most the space left in output, so the copy below never
				// runs past the buffer's end.
				int read = din.read(localBuf, 0, toRead - totalRead);
				if (read < 0) {
					return null;
				}

				for (int i = 0; i < read; ++i) {
					output[i + totalRead] = localBuf[i];
				}

				totalRead += read;

				// первые 4 байта ответа — длина (little-endian), к ней прибавляется 12
				if (needToRead == 4 && totalRead >= 4) {
					// For example, bytes 0x05 0x01 0x00 0x00 give 5 + 256 + 12 = 273 bytes in
					// total, and the loop continues until 273 bytes have been read.
					needToRead = ((output[3] & 0xFF) << 24)
							+ ((output[2] & 0xFF) << 16)
							+ ((output[1] & 0xFF) << 8) + (output[0] & 0xFF)
							+ 12;
					// Rejects a reply that cannot fit in the caller's buffer instead of truncating
					// it.
					if (needToRead > toRead) {
						return null;
					}
				}
			}
			return output;
		} catch (IOException e) {
			if (e.getMessage() != null) {
				Log.e("Data wasn't readed", e.getMessage());
			}
			return null;
		}
	}

	/**
	 * Picks the login request. A non-empty token always wins and becomes a RequestExtAuth with an
	 * empty network and empty chars. Otherwise, an id other than -1 together with a non-empty
	 * password gives a RequestAuth with the HashMd5-converted password; in every other case the
	 * result is null. For example, id 42, password "x" and token "" give a RequestAuth, while
	 * token "abc" gives a RequestExtAuth whatever the id is.
	 */
	private Request getRequestForAuthorization(final int userId,
			final String password, final String token) {
		Request request = null;

		if (!TextUtils.isEmpty(token)) {
			request = new RequestExtAuth("", token, "");
		} else {
			if (userId != -1 && !TextUtils.isEmpty(password)) {

				request = new RequestAuth(userId,
						HashMd5.convertStringToVector(password));

			}
		}

		return request;
	}

}
