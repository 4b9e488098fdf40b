/*
 * Holds fixed lookup tables that turn numeric point-of-interest codes into Android resource ids. A
 * static initializer fills a two-level table once, when the class is loaded. The outer key is a
 * category number from 1 to 17, and each inner table maps the type codes of that category to
 * string resources. getPoiTypesMap hands out that table itself, while getPoiIconsDescription and
 * getPoiIconsImages use switch statements to turn a category number from 0 to 17 into a string
 * resource or a set of drawables. Category 0 has a description and images but no entry in the type
 * table, so a walk over the table never reaches it.
 */
package com.quaratec.pois.content;

import com.quaratec.pois.R;

import java.util.Hashtable;

/**
 * Declared abstract and holding only static members, so it serves as a namespace and no instance
 * is needed to use it.
 */
public abstract class StaticContent {

	/**
	 * The outer key is the category number, and the inner table maps a type code to a string
	 * resource id. It is declared before the static block that fills it because Java runs static
	 * initializers in source order.
	 */
	private static Hashtable<Integer, Hashtable<Integer, Integer>> poiTypesMap = new Hashtable<Integer, Hashtable<Integer, Integer>>();

	static {
		// Category 1 follows the category × 1000 plus running number pattern, holding 1001 to 1027
		// without 1024. A get of 1024 on this inner table returns null rather than an id, and
		// unboxing that null into an int would throw NullPointerException.
		Hashtable<Integer, Integer> typesMap = new Hashtable<Integer, Integer>();
		typesMap.put(1001, R.string.poi_type_1_1001);
		typesMap.put(1002, R.string.poi_type_1_1002);
		typesMap.put(1003, R.string.poi_type_1_1003);
		typesMap.put(1004, R.string.poi_type_1_1004);
		typesMap.put(1005, R.string.poi_type_1_1005);
		typesMap.put(1006, R.string.poi_type_1_1006);
		typesMap.put(1007, R.string.poi_type_1_1007);
		typesMap.put(1008, R.string.poi_type_1_1008);
		typesMap.put(1009, R.string.poi_type_1_1009);
		typesMap.put(1010, R.string.poi_type_1_1010);
		typesMap.put(1011, R.string.poi_type_1_1011);
		typesMap.put(1012, R.string.poi_type_1_1012);
		typesMap.put(1013, R.string.poi_type_1_1013);
		typesMap.put(1014, R.string.poi_type_1_1014);
		typesMap.put(1015, R.string.poi_type_1_1015);
		typesMap.put(1016, R.string.poi_type_1_1016);
		typesMap.put(1017, R.string.poi_type_1_1017);
		typesMap.put(1018, R.string.poi_type_1_1018);
		typesMap.put(1019, R.string.poi_type_1_1019);
		typesMap.put(1020, R.string.poi_type_1_1020);
		typesMap.put(1021, R.string.poi_type_1_1021);
		typesMap.put(1022, R.string.poi_type_1_1022);
		typesMap.put(1023, R.string.poi_type_1_1023);
		typesMap.put(1025, R.string.poi_type_1_1025);
		typesMap.put(1026, R.string.poi_type_1_1026);
		typesMap.put(1027, R.string.poi_type_1_1027);
		// Registers the finished inner table under its category number, and the same
		// build-then-put pattern repeats for every category through 17.
		poiTypesMap.put(1, typesMap);

		// Each category needs a fresh Hashtable, because putting into the previous instance would
		// leave categories 1 and 2 sharing one table, each listing the other's codes.
		typesMap = new Hashtable<Integer, Integer>();
		typesMap.put(2001, R.string.poi_type_2_2001);
		typesMap.put(2002, R.string.poi_type_2_2002);
		typesMap.put(2003, R.string.poi_type_2_2003);
		typesMap.put(2004, R.string.poi_type_2_2004);
		typesMap.put(2005, R.string.poi_type_2_2005);
		typesMap.put(2006, R.string.poi_type_2_2006);
		typesMap.put(2009, R.string.poi_type_2_2009);
		typesMap.put(2011, R.string.poi_type_2_2011);
		typesMap.put(2013, R.string.poi_type_2_2013);
		typesMap.put(2014, R.string.poi_type_2_2014);
		typesMap.put(2015, R.string.poi_type_2_2015);
		typesMap.put(2016, R.string.poi_type_2_2016);
		typesMap.put(2017, R.string.poi_type_2_2017);
		typesMap.put(2018, R.string.poi_type_2_2018);
		typesMap.put(2020, R.string.poi_type_2_2020);

		poiTypesMap.put(2, typesMap);

		// Category 3 holds 3001 to 3040 except 3021 and 3039, and 3039 is filed under category 15
		// further down.
		typesMap = new Hashtable<Integer, Integer>();
		typesMap.put(3001, R.string.poi_type_3_3001);
		typesMap.put(3002, R.string.poi_type_3_3002);
		typesMap.put(3003, R.string.poi_type_3_3003);
		typesMap.put(3004, R.string.poi_type_3_3004);
		typesMap.put(3005, R.string.poi_type_3_3005);
		typesMap.put(3006, R.string.poi_type_3_3006);
		typesMap.put(3007, R.string.poi_type_3_3007);
		typesMap.put(3008, R.string.poi_type_3_3008);
		typesMap.put(3009, R.string.poi_type_3_3009);
		typesMap.put(3010, R.string.poi_type_3_3010);
		typesMap.put(3011, R.string.poi_type_3_3011);
		typesMap.put(3012, R.string.poi_type_3_3012);
		typesMap.put(3013, R.string.poi_type_3_3013);
		typesMap.put(3014, R.string.poi_type_3_3014);
		typesMap.put(3015, R.string.poi_type_3_3015);
		typesMap.put(3016, R.string.poi_type_3_3016);
		typesMap.put(3017, R.string.poi_type_3_3017);
		typesMap.put(3018, R.string.poi_type_3_3018);
		typesMap.put(3019, R.string.poi_type_3_3019);
		typesMap.put(3020, R.string.poi_type_3_3020);
		typesMap.put(3022, R.string.poi_type_3_3022);
		typesMap.put(3023, R.string.poi_type_3_3023);
		typesMap.put(3024, R.string.poi_type_3_3024);
		typesMap.put(3025, R.string.poi_type_3_3025);
		typesMap.put(3026, R.string.poi_type_3_3026);
		typesMap.put(3027, R.string.poi_type_3_3027);
		typesMap.put(3028, R.string.poi_type_3_3028);
		typesMap.put(3029, R.string.poi_type_3_3029);
		typesMap.put(3030, R.string.poi_type_3_3030);
		typesMap.put(3031, R.string.poi_type_3_3031);
		typesMap.put(3032, R.string.poi_type_3_3032);
		typesMap.put(3033, R.string.poi_type_3_3033);
		typesMap.put(3034, R.string.poi_type_3_3034);
		typesMap.put(3035, R.string.poi_type_3_3035);
		typesMap.put(3036, R.string.poi_type_3_3036);
		typesMap.put(3037, R.string.poi_type_3_3037);
		typesMap.put(3038, R.string.poi_type_3_3038);
		typesMap.put(3040, R.string.poi_type_3_3040);

		poiTypesMap.put(3, typesMap);
		// Category 4 is a plain run from 4001 to 4005 with no gaps.
		typesMap = new Hashtable<Integer, Integer>();
		typesMap.put(4001, R.string.poi_type_4_4001);
		typesMap.put(4002, R.string.poi_type_4_4002);
		typesMap.put(4003, R.string.poi_type_4_4003);
		typesMap.put(4004, R.string.poi_type_4_4004);
		typesMap.put(4005, R.string.poi_type_4_4005);

		poiTypesMap.put(4, typesMap);
		typesMap = new Hashtable<Integer, Integer>();
		// Category 5 runs from 5001 to 5016 and skips 5011.
		typesMap.put(5001, R.string.poi_type_5_5001);
		typesMap.put(5002, R.string.poi_type_5_5002);
		typesMap.put(5003, R.string.poi_type_5_5003);
		typesMap.put(5004, R.string.poi_type_5_5004);
		typesMap.put(5005, R.string.poi_type_5_5005);
		typesMap.put(5006, R.string.poi_type_5_5006);
		typesMap.put(5007, R.string.poi_type_5_5007);
		typesMap.put(5008, R.string.poi_type_5_5008);
		typesMap.put(5009, R.string.poi_type_5_5009);
		typesMap.put(5010, R.string.poi_type_5_5010);
		typesMap.put(5012, R.string.poi_type_5_5012);
		typesMap.put(5013, R.string.poi_type_5_5013);
		typesMap.put(5014, R.string.poi_type_5_5014);
		typesMap.put(5015, R.string.poi_type_5_5015);
		typesMap.put(5016, R.string.poi_type_5_5016);

		poiTypesMap.put(5, typesMap);
		typesMap = new Hashtable<Integer, Integer>();
		// Category 6 has the six codes 6001 to 6006.
		typesMap.put(6001, R.string.poi_type_6_6001);
		typesMap.put(6002, R.string.poi_type_6_6002);
		typesMap.put(6003, R.string.poi_type_6_6003);
		typesMap.put(6004, R.string.poi_type_6_6004);
		typesMap.put(6005, R.string.poi_type_6_6005);
		typesMap.put(6006, R.string.poi_type_6_6006);

		poiTypesMap.put(6, typesMap);
		typesMap = new Hashtable<Integer, Integer>();
		// Category 7 starts at 7001, skips 7002 and then runs on to 7015.
		typesMap.put(7001, R.string.poi_type_7_7001);
		typesMap.put(7003, R.string.poi_type_7_7003);
		typesMap.put(7004, R.string.poi_type_7_7004);
		typesMap.put(7005, R.string.poi_type_7_7005);
		typesMap.put(7006, R.string.poi_type_7_7006);
		typesMap.put(7007, R.string.poi_type_7_7007);
		typesMap.put(7008, R.string.poi_type_7_7008);
		typesMap.put(7009, R.string.poi_type_7_7009);
		typesMap.put(7010, R.string.poi_type_7_7010);
		typesMap.put(7011, R.string.poi_type_7_7011);
		typesMap.put(7012, R.string.poi_type_7_7012);
		typesMap.put(7013, R.string.poi_type_7_7013);
		typesMap.put(7014, R.string.poi_type_7_7014);
		typesMap.put(7015, R.string.poi_type_7_7015);

		poiTypesMap.put(7, typesMap);
		typesMap = new Hashtable<Integer, Integer>();
		typesMap.put(8001, R.string.poi_type_8_8001);
		typesMap.put(8002, R.string.poi_type_8_8002);
		typesMap.put(8003, R.string.poi_type_8_8003);
		typesMap.put(8004, R.string.poi_type_8_8004);
		typesMap.put(8005, R.string.poi_type_8_8005);
		typesMap.put(8006, R.string.poi_type_8_8006);
		typesMap.put(8007, R.string.poi_type_8_8007);

		poiTypesMap.put(8, typesMap);
		typesMap = new Hashtable<Integer, Integer>();
		// Category 9 holds only four codes, 9001 to 9003 and 9005.
		typesMap.put(9001, R.string.poi_type_9_9001);
		typesMap.put(9002, R.string.poi_type_9_9002);
		typesMap.put(9003, R.string.poi_type_9_9003);
		typesMap.put(9005, R.string.poi_type_9_9005);

		poiTypesMap.put(9, typesMap);
		typesMap = new Hashtable<Integer, Integer>();
		// Category 10 is a plain run from 10001 to 10013.
		typesMap.put(10001, R.string.poi_type_10_10001);
		typesMap.put(10002, R.string.poi_type_10_10002);
		typesMap.put(10003, R.string.poi_type_10_10003);
		typesMap.put(10004, R.string.poi_type_10_10004);
		typesMap.put(10005, R.string.poi_type_10_10005);
		typesMap.put(10006, R.string.poi_type_10_10006);
		typesMap.put(10007, R.string.poi_type_10_10007);
		typesMap.put(10008, R.string.poi_type_10_10008);
		typesMap.put(10009, R.string.poi_type_10_10009);
		typesMap.put(10010, R.string.poi_type_10_10010);
		typesMap.put(10011, R.string.poi_type_10_10011);
		typesMap.put(10012, R.string.poi_type_10_10012);
		typesMap.put(10013, R.string.poi_type_10_10013);

		poiTypesMap.put(10, typesMap);
		typesMap = new Hashtable<Integer, Integer>();
		// Category 11 lacks 11009 because that code is stored under category 14. As a result,
		// get(11).get(11009) returns null, while get(14).get(11009) returns
		// R.string.poi_type_11_11009.
		typesMap.put(11001, R.string.poi_type_11_11001);
		typesMap.put(11002, R.string.poi_type_11_11002);
		typesMap.put(11003, R.string.poi_type_11_11003);
		typesMap.put(11004, R.string.poi_type_11_11004);
		typesMap.put(11005, R.string.poi_type_11_11005);
		typesMap.put(11006, R.string.poi_type_11_11006);
		typesMap.put(11007, R.string.poi_type_11_11007);
		typesMap.put(11008, R.string.poi_type_11_11008);
		typesMap.put(11010, R.string.poi_type_11_11010);
		typesMap.put(11011, R.string.poi_type_11_11011);
		typesMap.put(11012, R.string.poi_type_11_11012);

		poiTypesMap.put(11, typesMap);
		typesMap = new Hashtable<Integer, Integer>();
		// Category 12 holds 31 codes from 12001 to 12035 and skips 12008, 12014, 12026 and 12028.
		typesMap.put(12001, R.string.poi_type_12_12001);
		typesMap.put(12002, R.string.poi_type_12_12002);
		typesMap.put(12003, R.string.poi_type_12_12003);
		typesMap.put(12004, R.string.poi_type_12_12004);
		typesMap.put(12005, R.string.poi_type_12_12005);
		typesMap.put(12006, R.string.poi_type_12_12006);
		typesMap.put(12007, R.string.poi_type_12_12007);
		typesMap.put(12009, R.string.poi_type_12_12009);
		typesMap.put(12010, R.string.poi_type_12_12010);
		typesMap.put(12011, R.string.poi_type_12_12011);
		typesMap.put(12012, R.string.poi_type_12_12012);
		typesMap.put(12013, R.string.poi_type_12_12013);
		typesMap.put(12015, R.string.poi_type_12_12015);
		typesMap.put(12016, R.string.poi_type_12_12016);
		typesMap.put(12017, R.string.poi_type_12_12017);
		typesMap.put(12018, R.string.poi_type_12_12018);
		typesMap.put(12019, R.string.poi_type_12_12019);
		typesMap.put(12020, R.string.poi_type_12_12020);
		typesMap.put(12021, R.string.poi_type_12_12021);
		typesMap.put(12022, R.string.poi_type_12_12022);
		typesMap.put(12023, R.string.poi_type_12_12023);
		typesMap.put(12024, R.string.poi_type_12_12024);
		typesMap.put(12025, R.string.poi_type_12_12025);
		typesMap.put(12027, R.string.poi_type_12_12027);
		typesMap.put(12029, R.string.poi_type_12_12029);
		typesMap.put(12030, R.string.poi_type_12_12030);
		typesMap.put(12031, R.string.poi_type_12_12031);
		typesMap.put(12032, R.string.poi_type_12_12032);
		typesMap.put(12033, R.string.poi_type_12_12033);
		typesMap.put(12034, R.string.poi_type_12_12034);
		typesMap.put(12035, R.string.poi_type_12_12035);

		poiTypesMap.put(12, typesMap);
		typesMap = new Hashtable<Integer, Integer>();
		// Category 13 is a plain run from 13001 to 13013.
		typesMap.put(13001, R.string.poi_type_13_13001);
		typesMap.put(13002, R.string.poi_type_13_13002);
		typesMap.put(13003, R.string.poi_type_13_13003);
		typesMap.put(13004, R.string.poi_type_13_13004);
		typesMap.put(13005, R.string.poi_type_13_13005);
		typesMap.put(13006, R.string.poi_type_13_13006);
		typesMap.put(13007, R.string.poi_type_13_13007);
		typesMap.put(13008, R.string.poi_type_13_13008);
		typesMap.put(13009, R.string.poi_type_13_13009);
		typesMap.put(13010, R.string.poi_type_13_13010);
		typesMap.put(13011, R.string.poi_type_13_13011);
		typesMap.put(13012, R.string.poi_type_13_13012);
		typesMap.put(13013, R.string.poi_type_13_13013);

		poiTypesMap.put(13, typesMap);
		typesMap = new Hashtable<Integer, Integer>();
		typesMap.put(14001, R.string.poi_type_14_14001);
		typesMap.put(14002, R.string.poi_type_14_14002);
		typesMap.put(14003, R.string.poi_type_14_14003);
		typesMap.put(14004, R.string.poi_type_14_14004);
		typesMap.put(14005, R.string.poi_type_14_14005);
		typesMap.put(14006, R.string.poi_type_14_14006);
		typesMap.put(14007, R.string.poi_type_14_14007);
		typesMap.put(14008, R.string.poi_type_14_14008);
		typesMap.put(14009, R.string.poi_type_14_14009);
		typesMap.put(14010, R.string.poi_type_14_14010);
		typesMap.put(14013, R.string.poi_type_14_14013);
		typesMap.put(14014, R.string.poi_type_14_14014);
		typesMap.put(14015, R.string.poi_type_14_14015);
		typesMap.put(14016, R.string.poi_type_14_14016);
		typesMap.put(14017, R.string.poi_type_14_14017);
		typesMap.put(14018, R.string.poi_type_14_14018);
		typesMap.put(14019, R.string.poi_type_14_14019);
		typesMap.put(14020, R.string.poi_type_14_14020);
		// type from the 11xxx range, listed under category 14
		typesMap.put(11009, R.string.poi_type_11_11009);

		// After this put, category 14 carries nineteen codes: 14001 to 14020 without 14011 and
		// 14012, plus 11009.
		poiTypesMap.put(14, typesMap);
		typesMap = new Hashtable<Integer, Integer>();
		// Category 15 is the largest inner table, with 40 entries once 15308 and 3039 are added
		// below.
		typesMap.put(15001, R.string.poi_type_15_15001);
		typesMap.put(15002, R.string.poi_type_15_15002);
		typesMap.put(15003, R.string.poi_type_15_15003);
		typesMap.put(15004, R.string.poi_type_15_15004);
		typesMap.put(15005, R.string.poi_type_15_15005);
		typesMap.put(15006, R.string.poi_type_15_15006);
		typesMap.put(15007, R.string.poi_type_15_15007);
		typesMap.put(15008, R.string.poi_type_15_15008);
		typesMap.put(15009, R.string.poi_type_15_15009);
		typesMap.put(15010, R.string.poi_type_15_15010);
		typesMap.put(15011, R.string.poi_type_15_15011);
		typesMap.put(15012, R.string.poi_type_15_15012);
		typesMap.put(15013, R.string.poi_type_15_15013);
		typesMap.put(15014, R.string.poi_type_15_15014);
		typesMap.put(15015, R.string.poi_type_15_15015);
		typesMap.put(15016, R.string.poi_type_15_15016);
		typesMap.put(15017, R.string.poi_type_15_15017);
		typesMap.put(15018, R.string.poi_type_15_15018);
		typesMap.put(15019, R.string.poi_type_15_15019);
		typesMap.put(15020, R.string.poi_type_15_15020);
		typesMap.put(15021, R.string.poi_type_15_15021);
		typesMap.put(15022, R.string.poi_type_15_15022);
		typesMap.put(15023, R.string.poi_type_15_15023);
		typesMap.put(15024, R.string.poi_type_15_15024);
		typesMap.put(15025, R.string.poi_type_15_15025);
		typesMap.put(15026, R.string.poi_type_15_15026);
		typesMap.put(15027, R.string.poi_type_15_15027);
		typesMap.put(15028, R.string.poi_type_15_15028);
		typesMap.put(15029, R.string.poi_type_15_15029);
		typesMap.put(15030, R.string.poi_type_15_15030);
		typesMap.put(15031, R.string.poi_type_15_15031);
		typesMap.put(15032, R.string.poi_type_15_15032);
		typesMap.put(15033, R.string.poi_type_15_15033);
		typesMap.put(15034, R.string.poi_type_15_15034);
		typesMap.put(15035, R.string.poi_type_15_15035);
		typesMap.put(15036, R.string.poi_type_15_15036);
		typesMap.put(15037, R.string.poi_type_15_15037);
		typesMap.put(15039, R.string.poi_type_15_15039);
		// 15308 lies outside the 15001 to 15039 run but is stored and looked up like any other
		// key, and keys must match exactly, so a get of 15038 returns null.
		typesMap.put(15308, R.string.poi_type_15_15308);

		// type from the 3xxx range, listed under category 15
		typesMap.put(3039, R.string.poi_type_3_15_3039);

		// A code's category cannot be derived as code / 1000. For example, 3039 / 1000 gives 3
		// although the code is stored under 15, and 11009 / 1000 gives 11 although it is stored
		// under 14.
		poiTypesMap.put(15, typesMap);
		typesMap = new Hashtable<Integer, Integer>();
		// Category 16 is a plain run from 16001 to 16008.
		typesMap.put(16001, R.string.poi_type_16_16001);
		typesMap.put(16002, R.string.poi_type_16_16002);
		typesMap.put(16003, R.string.poi_type_16_16003);
		typesMap.put(16004, R.string.poi_type_16_16004);
		typesMap.put(16005, R.string.poi_type_16_16005);
		typesMap.put(16006, R.string.poi_type_16_16006);
		typesMap.put(16007, R.string.poi_type_16_16007);
		typesMap.put(16008, R.string.poi_type_16_16008);
		poiTypesMap.put(16, typesMap);
		typesMap = new Hashtable<Integer, Integer>();
		typesMap.put(17001, R.string.poi_type_17_17001);
		typesMap.put(17002, R.string.poi_type_17_17002);
		typesMap.put(17003, R.string.poi_type_17_17003);
		typesMap.put(17004, R.string.poi_type_17_17004);
		// With category 17 in place, the outer keys run from 1 to 17 with no gaps.
		poiTypesMap.put(17, typesMap);

	}

	/**
	 * Returns the static table itself, not a copy, so a put or remove by any caller changes what
	 * every later caller sees. Hashtable iteration order does not follow key order, so a caller
	 * wanting categories in numeric order must sort the keys itself.
	 */
	public static Hashtable<Integer, Hashtable<Integer, Integer>> getPoiTypesMap() {
		return poiTypesMap;
	}

	/**
	 * Resolves a category number to a string resource id through a switch over 0 to 17, and any
	 * other id leaves description at its initial 0. For example, getPoiIconsDescription(3) returns
	 * R.string.poi_image_3, while getPoiIconsDescription(18) returns 0. Android never assigns 0 as
	 * a resource id, so a caller can test for it, whereas passing 0 to getString would throw
	 * Resources.NotFoundException.
	 */
	public static int getPoiIconsDescription(int id) {
		int description = 0;
		switch (id) {

			// Case 0 has a description even though the type table has no category 0, so this
			// switch covers one id more than the table's outer keys.
			case 0:
				description = R.string.poi_image_0;
				break;
			case 1:
				description = R.string.poi_image_1;
				break;
			case 2:
				description = R.string.poi_image_2;
				break;
			case 3:
				description = R.string.poi_image_3;
				break;
			case 4:
				description = R.string.poi_image_4;
				break;
			case 5:
				description = R.string.poi_image_5;
				break;
			case 6:
				description = R.string.poi_image_6;
				break;
			case 7:
				description = R.string.poi_image_7;
				break;
			case 8:
				description = R.string.poi_image_8;
				break;
			case 9:
				description = R.string.poi_image_9;
				break;
			case 10:
				description = R.string.poi_image_10;
				break;
			case 11:
				description = R.string.poi_image_11;
				break;
			case 12:
				description = R.string.poi_image_12;
				break;
			case 13:
				description = R.string.poi_image_13;
				break;
			case 14:
				description = R.string.poi_image_14;
				break;
			case 15:
				description = R.string.poi_image_15;
				break;
			case 16:
				description = R.string.poi_image_16;
				break;
			case 17:
				description = R.string.poi_image_17;
				break;
		}

		return description;
	}

	/**
	 * For categories 0 to 17, builds a new three-element array in which indexes 0 and 1 hold the
	 * same button icon drawable and index 2 holds a background drawable. Any other id returns
	 * null, so callers must check before indexing. A fresh array is created on every call, so a
	 * caller can change it without affecting later calls.
	 */
	public static int[] getPoiIconsImages(int id) {
		int[] images = null;
		switch (id) {
			case 0:
				images = new int[] {
						R.drawable.btn_sup_type_icon_my_obj,
						R.drawable.btn_sup_type_icon_my_obj,
						R.drawable.bg_my_obj };
				break;
			case 1:
				images = new int[] {
						R.drawable.btn_sup_type_icon_auto,
						R.drawable.btn_sup_type_icon_auto,
						R.drawable.bg_auto };
				break;
			case 2:
				images = new int[] {
						R.drawable.btn_sup_type_icon_way,
						R.drawable.btn_sup_type_icon_way,
						R.drawable.bg_way };
				break;
			// Category 3 pairs its services icon with bg_relax, the same background that category
			// 12 uses.
			case 3:
				images = new int[] {
						R.drawable.btn_sup_type_icon_services,
						R.drawable.btn_sup_type_icon_services,
						R.drawable.bg_relax };
				break;
			case 4:
				images = new int[] {
						R.drawable.btn_sup_type_icon_money,
						R.drawable.btn_sup_type_icon_money,
						R.drawable.bg_money };
				break;
			case 5:
				images = new int[] {
						R.drawable.btn_sup_type_icon_sport,
						R.drawable.btn_sup_type_icon_sport,
						R.drawable.bg_sport };
				break;
			// Category 6 uses the connection icon but shares bg_transport with category 11.
			case 6:
				images = new int[] {
						R.drawable.btn_sup_type_icon_connection,
						R.drawable.btn_sup_type_icon_connection,
						R.drawable.bg_transport };
				break;
			case 7:
				images = new int[] {
						R.drawable.btn_sup_type_icon_medicine,
						R.drawable.btn_sup_type_icon_medicine,
						R.drawable.bg_medicine };
				break;
			case 8:
				images = new int[] {
						R.drawable.btn_sup_type_icon_food,
						R.drawable.btn_sup_type_icon_food,
						R.drawable.bg_food };
				break;
			case 9:
				images = new int[] {
						R.drawable.btn_sup_type_icon_hotels,
						R.drawable.btn_sup_type_icon_hotels,
						R.drawable.bg_hotels };
				break;
			case 10:
				images = new int[] {
						R.drawable.btn_sup_type_icon_religion,
						R.drawable.btn_sup_type_icon_religion,
						R.drawable.bg_religion };
				break;
			// Category 11 uses the transport icon together with bg_transport, the same background
			// as category 6.
			case 11:
				images = new int[] {
						R.drawable.btn_sup_type_icon_transport,
						R.drawable.btn_sup_type_icon_transport,
						R.drawable.bg_transport };
				break;
			case 12:
				images = new int[] {
						R.drawable.btn_sup_type_icon_relax,
						R.drawable.btn_sup_type_icon_relax,
						R.drawable.bg_relax };
				break;
			case 13:
				images = new int[] {
						R.drawable.btn_sup_type_icon_teatre,
						R.drawable.btn_sup_type_icon_teatre,
						R.drawable.bg_culture };
				break;
			case 14:
				images = new int[] {
						R.drawable.btn_sup_type_icon_state,
						R.drawable.btn_sup_type_icon_state,
						R.drawable.bg_state };
				break;
			case 15:
				images = new int[] {
						R.drawable.btn_sup_type_icon_shopping,
						R.drawable.btn_sup_type_icon_shopping,
						R.drawable.bg_shopping };
				break;
			case 16:
				images = new int[] {
						R.drawable.btn_sup_type_icon_education,
						R.drawable.btn_sup_type_icon_education,
						R.drawable.bg_education };
				break;
			// Category 17 is the last case here and in getPoiIconsDescription. A new category
			// added to the type table also needs a case in both switches, otherwise it gets null
			// images and a 0 description.
			case 17:
				images = new int[] {
						R.drawable.btn_sup_type_icon_euro,
						R.drawable.btn_sup_type_icon_euro,
						R.drawable.bg_euro };
				break;
		}
		// A null result means the id matched no case, since images keeps its initial null whenever
		// no branch assigns it.
		return images;
	}
}
