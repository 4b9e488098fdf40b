/*
 * libproto: QuaratecProto.serialize and deserialize, the POI server's wire protocol.
 * A frame is a 12-byte header (int32 body length, int32 type, int32 status) and a body;
 * every number is little-endian. Requests are read through their getters, answers are built
 * through their constructors.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

/* Ordinals of RequestTypes and ResponseTypes that are sent or read. */
enum { RQ_AUTH = 7, RQ_EXTAUTH, RQ_LISTNETWORKS, RQ_ALLOWNETWORK, RQ_SETRATING = 13, RQ_GETRATING,
	RQ_NEWUSER, RQ_SUBMITCOMMENT, RQ_LISTCOMMENTS, RQ_DELCOMMENT, RQ_GETCOMMENT, RQ_POSTPOI = 22,
	RQ_FINDPOIEX2 = 33, RQ_FINDPOIEX3, RQ_FINDPOIBYTEXT2 = 36, RQ_FINDPOIBYTEXT3, RQ_GETPOIINFO = 40 };
enum { RS_AUTH = 1, RS_EXTAUTH, RS_LISTNETWORKS, RS_ALLOWNETWORK, RS_GETRATING = 6, RS_SETRATING,
	RS_FIND_POI_EX2 = 11, RS_FIND_POI_EX3, RS_FIND_POI_BY_TEXT2 = 14, RS_FIND_POI_BY_TEXT3,
	RS_POST_POI, RS_ADD_POI_COMMENT, RS_LISTCOMMENTS = 19, RS_DEL_POI_COMMENT, RS_GET_POI_COMMENT,
	RS_GET_POI_INFO, RS_NEW_USER };

#define PKG "com/quaratec/pois/"

static jobject make(JNIEnv *e, const char *cls, const char *sig, ...)
{
	va_list a;
	jclass c = (*e)->FindClass(e, cls);
	va_start(a, sig);
	jobject o = (*e)->NewObjectV(e, c, (*e)->GetMethodID(e, c, "<init>", sig), a);
	va_end(a);
	(*e)->DeleteLocalRef(e, c);
	return o;
}

static jmethodID method(JNIEnv *e, jobject o, const char *name, const char *sig)
{
	jclass c = (*e)->GetObjectClass(e, o);
	jmethodID m = (*e)->GetMethodID(e, c, name, sig);
	(*e)->DeleteLocalRef(e, c);
	return m;
}

static jint geti(JNIEnv *e, jobject o, const char *name)
{
	return (*e)->CallIntMethod(e, o, method(e, o, name, "()I"));
}

static jobject geto(JNIEnv *e, jobject o, const char *name, const char *sig)
{
	return (*e)->CallObjectMethod(e, o, method(e, o, name, sig));
}

static void *throw_iae(JNIEnv *e, const char *msg)
{
	(*e)->ThrowNew(e, (*e)->FindClass(e, "java/lang/IllegalArgumentException"), msg);
	return NULL;
}

/* ---- serialize ---- */

typedef struct { unsigned char *p; int len, cap; } Out;

static void put(Out *o, const void *src, int n)
{
	if (o->len + n > o->cap) {
		o->cap = (o->len + n) * 2 + 64;
		o->p = realloc(o->p, o->cap);
	}
	memcpy(o->p + o->len, src, n);
	o->len += n;
}

static void put_n(Out *o, uint64_t v, int bytes)
{
	unsigned char b[8];
	for (int i = 0; i < bytes; i++)
		b[i] = (unsigned char) (v >> (8 * i));
	put(o, b, bytes);
}

static void put_str(JNIEnv *e, Out *o, jstring s)
{
	if (s == NULL) {
		put_n(o, 0, 4);
		return;
	}
	jbyteArray bytes = (*e)->CallObjectMethod(e, s, method(e, s, "getBytes", "(Ljava/lang/String;)[B"),
			(*e)->NewStringUTF(e, "UTF-8"));
	jint n = (*e)->GetArrayLength(e, bytes);
	jbyte *b = (*e)->GetByteArrayElements(e, bytes, NULL);
	put_n(o, n, 4);
	put(o, b, n);
	(*e)->ReleaseByteArrayElements(e, bytes, b, JNI_ABORT);
}

/* A Vector<Integer> as int32s (count, then the items), or a Vector<Character> as chars: its chars
 * whole, written as a string (byte count, then UTF-8). */
static void put_vector(JNIEnv *e, Out *o, jobject v, int chars)
{
	jint n = v ? geti(e, v, "size") : 0;
	jchar *c = chars ? malloc(sizeof(jchar) * (n + 1)) : NULL;
	if (!chars)
		put_n(o, n, 4);
	for (jint i = 0; i < n; i++) {
		jobject item = (*e)->CallObjectMethod(e, v, method(e, v, "get", "(I)Ljava/lang/Object;"), i);
		if (chars)
			c[i] = (*e)->CallCharMethod(e, item, method(e, item, "charValue", "()C"));
		else
			put_n(o, geti(e, item, "intValue"), 4);
		(*e)->DeleteLocalRef(e, item);
	}
	if (chars) {
		put_str(e, o, (*e)->NewString(e, c, n));
		free(c);
	}
}

static void put_find(JNIEnv *e, Out *o, jobject r, int byText)
{
	put_n(o, geti(e, r, "getMaxResults"), 4);
	put_n(o, geti(e, r, "getNumResults"), 4);
	put_n(o, geti(e, r, "getStartFrom"), 4);
	put_n(o, (*e)->CallLongMethod(e, r, method(e, r, "getLatitude", "()J")), 8);
	put_n(o, (*e)->CallLongMethod(e, r, method(e, r, "getLongitude", "()J")), 8);
	if (byText)
		put_str(e, o, geto(e, r, "getText", "()Ljava/lang/String;"));
	else
		put_vector(e, o, geto(e, r, "getTypes", "()Ljava/util/Vector;"), 0);
	put_n(o, geti(e, geto(e, r, "getResolution", "()L" PKG "utils/EPictureResolution;"),
			"getTypeValue"), 4);
}

JNIEXPORT jbyteArray JNICALL Java_com_quaratec_pois_proto_QuaratecProto_serialize(JNIEnv *e,
		jobject self, jobject r)
{
	if (r == NULL)
		return throw_iae(e, "no request");
	(*e)->PushLocalFrame(e, 256);
	jint type = geti(e, geto(e, r, "getType", "()L" PKG "request/RequestTypes;"), "ordinal");
	Out o = { malloc(64), 12, 64 };

	switch (type) {
	case RQ_AUTH:
		put_n(&o, geti(e, r, "getUserId"), 4);
		put_vector(e, &o, geto(e, r, "getPasswordHash", "()Ljava/util/Vector;"), 1);
		break;
	case RQ_EXTAUTH:
		put_str(e, &o, geto(e, r, "getNetwork", "()Ljava/lang/String;"));
		put_str(e, &o, geto(e, r, "getToken", "()Ljava/lang/String;"));
		put_str(e, &o, geto(e, r, "getChars", "()Ljava/lang/String;"));
		break;
	case RQ_LISTNETWORKS:
		break;
	case RQ_ALLOWNETWORK:
		put_n(&o, (*e)->CallByteMethod(e, r, method(e, r, "getSocialNetworkId", "()B")), 1);
		put_n(&o, (*e)->CallBooleanMethod(e, r, method(e, r, "isAllow", "()Z")), 1);
		break;
	case RQ_NEWUSER:
		put_n(&o, geti(e, geto(e, r, "getBindingType", "()L" PKG "utils/EAccountBindingType;"),
				"getTypeValue"), 4);
		put_str(e, &o, geto(e, r, "getBindingData", "()Ljava/lang/String;"));
		put_vector(e, &o, geto(e, r, "getPasswordHash", "()Ljava/util/Vector;"), 1);
		break;
	case RQ_FINDPOIEX2:
	case RQ_FINDPOIEX3:
		put_find(e, &o, r, 0);
		break;
	case RQ_FINDPOIBYTEXT2:
	case RQ_FINDPOIBYTEXT3:
		put_find(e, &o, r, 1);
		break;
	case RQ_GETRATING:
		put_n(&o, geti(e, r, "getVal1"), 4);
		put_n(&o, (*e)->CallByteMethod(e, r, method(e, r, "getVal2", "()B")), 1);
		break;
	case RQ_SETRATING:
		put_n(&o, geti(e, r, "getVal1"), 4);
		put_n(&o, geti(e, r, "getVal2"), 4);
		break;
	case RQ_SUBMITCOMMENT:
		put_n(&o, geti(e, r, "getVal1"), 4);
		put_str(e, &o, geto(e, r, "getVal2", "()Ljava/lang/String;"));
		put_n(&o, (*e)->CallBooleanMethod(e, r, method(e, r, "isPublish", "()Z")), 1);
		break;
	case RQ_GETPOIINFO:
	case RQ_LISTCOMMENTS:
	case RQ_GETCOMMENT:
	case RQ_DELCOMMENT:
	case RQ_POSTPOI:
		put_n(&o, geti(e, r, "getVal"), 4);
		break;
	default:
		free(o.p);
		(*e)->PopLocalFrame(e, NULL);
		return throw_iae(e, "request type not in the protocol");
	}
	int len = o.len;
	o.len = 0;
	put_n(&o, len - 12, 4);
	put_n(&o, type, 4);
	put_n(&o, 0, 4);
	jbyteArray frame = (*e)->NewByteArray(e, len);
	(*e)->SetByteArrayRegion(e, frame, 0, len, (jbyte *) o.p);
	free(o.p);
	return (*e)->PopLocalFrame(e, frame);
}

/* ---- deserialize ---- */

typedef struct { JNIEnv *e; const unsigned char *p; jint left; int cut; } In;

/* The next n bytes, or NULL (and the frame marked cut) when fewer are left. */
static const unsigned char *take(In *in, jint n)
{
	if (n < 0 || n > in->left) {
		in->cut = 1;
		in->left = 0;
		return NULL;
	}
	in->p += n;
	in->left -= n;
	return in->p - n;
}

static int64_t get_n(In *in, int bytes)
{
	const unsigned char *b = take(in, bytes);
	uint64_t v = 0;
	for (int i = bytes - 1; b && i >= 0; i--)
		v = v << 8 | b[i];
	return bytes == 4 ? (int32_t) v : (int64_t) v;
}

/* A list count, at most one item per byte left. */
static jint get_count(In *in)
{
	jint n = (jint) get_n(in, 4);
	if (n < 0 || n > in->left) {
		in->cut = 1;
		return 0;
	}
	return n;
}

static jbyteArray get_bytes(In *in)
{
	jint n = get_count(in);
	const unsigned char *b = take(in, n);
	jbyteArray a = (*in->e)->NewByteArray(in->e, b ? n : 0);
	if (b)
		(*in->e)->SetByteArrayRegion(in->e, a, 0, n, (const jbyte *) b);
	return a;
}

static jstring get_str(In *in)
{
	return make(in->e, "java/lang/String", "([BLjava/lang/String;)V", get_bytes(in),
			(*in->e)->NewStringUTF(in->e, "UTF-8"));
}

static jobject get_date(In *in)
{
	return make(in->e, "java/util/Date", "(J)V", (jlong) get_n(in, 8));
}

static jobject integer(JNIEnv *e, jint v)
{
	jclass c = (*e)->FindClass(e, "java/lang/Integer");
	return (*e)->CallStaticObjectMethod(e, c,
			(*e)->GetStaticMethodID(e, c, "valueOf", "(I)Ljava/lang/Integer;"), v);
}

static void add(JNIEnv *e, jobject collection, jobject item)
{
	(*e)->CallBooleanMethod(e, collection, method(e, collection, "add", "(Ljava/lang/Object;)Z"), item);
}

static jobject get_int_list(In *in)
{
	jobject v = make(in->e, "java/util/Vector", "()V");
	for (jint n = get_count(in); n > 0; n--)
		add(in->e, v, integer(in->e, (jint) get_n(in, 4)));
	return v;
}

static jobject get_comment(In *in)
{
	jint id = (jint) get_n(in, 4), poi = (jint) get_n(in, 4);
	jstring text = get_str(in);
	jobject date = get_date(in);
	jint author = (jint) get_n(in, 4);
	return make(in->e, PKG "pojo/Comment", "(IILjava/lang/String;Ljava/util/Date;ILjava/lang/String;)V",
			id, poi, text, date, author, get_str(in));
}

static jobject get_found_poi(In *in)
{
	JNIEnv *e = in->e;
	jint id = (jint) get_n(in, 4);
	jlong lat = get_n(in, 8), lon = get_n(in, 8);
	jint typeId = (jint) get_n(in, 4);
	jstring name = get_str(in), www = get_str(in), email = get_str(in), phone = get_str(in),
			fax = get_str(in), address = get_str(in);
	jint index = (jint) get_n(in, 4);
	jobject created = get_date(in), modified = get_date(in);
	int64_t bits = get_n(in, 8);
	jdouble rating;
	memcpy(&rating, &bits, 8);
	jint comments = (jint) get_n(in, 4);
	jobject poi = make(e, PKG "utils/PointOfInterest", "(L" PKG "utils/GeoStamp;ILjava/lang/String;L"
			PKG "utils/WebAddress;L" PKG "utils/PhysicalAddress;Ljava/util/Date;Ljava/util/Date;DI)V",
			make(e, PKG "utils/GeoStamp", "(JJ)V", lat, lon), typeId, name,
			make(e, PKG "utils/WebAddress", "(Ljava/lang/String;Ljava/lang/String;)V", www, email),
			make(e, PKG "utils/PhysicalAddress", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;I)V",
					phone, fax, address, index),
			created, modified, rating, comments);
	jint distance = (jint) get_n(in, 4);
	return make(e, PKG "utils/FoundPoi", "(IL" PKG "utils/PointOfInterest;II)V", id, poi, distance,
			(jint) get_n(in, 4));
}

static jobject get_found(In *in, const char *cls)
{
	JNIEnv *e = in->e;
	jint found = (jint) get_n(in, 4);
	jobject pois = make(e, "java/util/Vector", "()V");
	for (jint n = get_count(in); n > 0 && !in->cut; n--)
		add(e, pois, get_found_poi(in));
	jint timeSpent = (jint) get_n(in, 4);
	jobject brands = make(e, "java/util/Vector", "()V");
	for (jint n = get_count(in); n > 0 && !in->cut; n--) {
		jstring name = get_str(in);
		add(e, brands, make(e, PKG "utils/Brand", "(Ljava/lang/String;[B)V", name, get_bytes(in)));
	}
	return make(e, cls, "(ILjava/util/Vector;ILjava/util/Vector;)V", found, pois, timeSpent, brands);
}

static jobject get_poi_info(In *in)
{
	JNIEnv *e = in->e;
	jlong lat = get_n(in, 8), lon = get_n(in, 8), created = get_n(in, 8);
	jstring name = get_str(in);
	jint typeId = (jint) get_n(in, 4);
	jobject map = make(e, "java/util/HashMap", "()V");
	jmethodID put = method(e, map, "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
	for (jint n = get_count(in); n > 0 && !in->cut; n--) {
		jint key = (jint) get_n(in, 4);
		(*e)->CallObjectMethod(e, map, put, integer(e, key), key == 0 ? get_int_list(in) : get_str(in));
	}
	return make(e, PKG "response/ResponseGetPoiInfo", "(Ljava/util/HashMap;JJJLjava/lang/String;I)V",
			map, lat, lon, created, name, typeId);
}

static jobject get_answer(In *in, jint type)
{
	JNIEnv *e = in->e;
	jobject list;

	switch (type) {
	case RS_AUTH: return make(e, PKG "response/ResponseAuth", "()V");
	case RS_EXTAUTH: return make(e, PKG "response/ResponseExtAuth", "()V");
	case RS_ALLOWNETWORK: return make(e, PKG "response/ResponseAllowNetwork", "()V");
	case RS_NEW_USER: return make(e, PKG "response/ResponseNewUser", "()V");
	case RS_DEL_POI_COMMENT: return make(e, PKG "response/ResponseDelPoiComment", "()V");
	case RS_POST_POI: return make(e, PKG "response/ResponsePostPoi", "()V");
	case RS_SETRATING: return make(e, PKG "response/ResponseSubmitPoi", "()V");
	case RS_GETRATING: return make(e, PKG "response/ResponsePoiRate", "(I)V", (jint) get_n(in, 4));
	case RS_ADD_POI_COMMENT:
		return make(e, PKG "response/ResponseAddPoiComment", "(I)V", (jint) get_n(in, 4));
	case RS_LISTNETWORKS:
		list = make(e, "java/util/Vector", "()V");
		for (jint n = get_count(in); n > 0 && !in->cut; n--) {
			jint id = (jint) get_n(in, 4);
			add(e, list, make(e, PKG "pojo/NetworkAllow", "(IZ)V", id, (jboolean) (get_n(in, 1) != 0)));
		}
		return make(e, PKG "response/ResponseListNetworks", "(Ljava/util/Vector;)V", list);
	case RS_FIND_POI_EX2: return get_found(in, PKG "response/ResponseFindPoiEx2");
	case RS_FIND_POI_EX3: return get_found(in, PKG "response/ResponseFindPoiEx3");
	case RS_FIND_POI_BY_TEXT2: return get_found(in, PKG "response/ResponseFindPoiByText2");
	case RS_FIND_POI_BY_TEXT3: return get_found(in, PKG "response/ResponseFindPoiByText3");
	case RS_LISTCOMMENTS:
		list = get_int_list(in);
		jobject comments = make(e, "java/util/Vector", "()V");
		for (jint n = get_count(in); n > 0 && !in->cut; n--)
			add(e, comments, get_comment(in));
		return make(e, PKG "response/ResponseListPoiComment", "(Ljava/util/Vector;Ljava/util/Vector;)V",
				list, comments);
	case RS_GET_POI_COMMENT:
		return make(e, PKG "response/ResponseGetPoiComment", "(L" PKG "pojo/Comment;)V", get_comment(in));
	case RS_GET_POI_INFO: return get_poi_info(in);
	}
	return throw_iae(e, "unknown answer type");
}

JNIEXPORT jobject JNICALL Java_com_quaratec_pois_proto_QuaratecProto_deserialize(JNIEnv *e,
		jobject self, jbyteArray data)
{
	if (data == NULL)
		return throw_iae(e, "no frame");
	jint size = (*e)->GetArrayLength(e, data);
	jbyte *bytes = (*e)->GetByteArrayElements(e, data, NULL);
	In in = { e, (const unsigned char *) bytes, size, 0 };
	jint len = (jint) get_n(&in, 4), type = (jint) get_n(&in, 4), status = (jint) get_n(&in, 4);
	jobject answer = NULL;

	if (in.cut || len < 0 || len > in.left)
		throw_iae(e, "frame cut short");
	else if (status == 0) {
		in.left = len;
		(*e)->PushLocalFrame(e, 64 + len);
		answer = (*e)->PopLocalFrame(e, get_answer(&in, type));
		if (in.cut && !(*e)->ExceptionCheck(e)) {
			answer = NULL;
			throw_iae(e, "frame cut short");
		}
	}
	(*e)->ReleaseByteArrayElements(e, data, bytes, JNI_ABORT);
	return answer;
}
