/*
 * Static lookup from numeric server status codes to Android string-resource ids, turned into
 * readable messages through a stored Context. init must run before lookups give real text: it
 * stores the Context and fills the map. Before that, the map is empty and getCodeMessage returns
 * the "unknownStatusCode(n)" fallback for every code, including 0. If init receives null, the code
 * is only logged, and mapped codes then come back as "[ContextIsNull]". isSuccess is independent
 * of the map and checks only the numeric value.
 */
package com.cydelix.net.http;

import android.content.Context;

import com.cydelix.net.utils.LogUtil;
import com.cydelix.tangmeeting.R;

import java.util.HashMap;
import java.util.Map;

public class HttpErrorCode{
    public static final String tag = "HttpErrorCode";
    /**
     * Static, shared by all callers and replaced on each init call; every later message lookup
     * goes through whichever Context was passed last.
     */
    private static Context mContext = null;
    /**
     * Keys are server status codes and values are R.string ids; initMap is the only writer, and
     * lookups match exact codes only, with no ranges.
     */
    private static Map<Integer, Integer> code2StringMap = new HashMap<Integer,Integer>();


    /**
     * 要通过 mContext使用ResString
     */
    public static void init(Context context) {
        // A null context is logged but still stored, and the map is filled anyway, so lookups then
        // reach the "[ContextIsNull]" branch of getResString.
        if (context == null) {
            LogUtil.e(tag, "ERROR! init() context==null");
        }
        mContext = context;
        // Calling init again re-puts the same keys, overwriting each entry with an equal value, so
        // the map never gains duplicates.
        initMap();
    }
    /**
     * Resolves a string id through the stored Context; the id must exist, since
     * Resources.getString throws Resources.NotFoundException for an unknown id.
     */
    public static String getResString(int id){
        String res = "";
        if(mContext==null){
            LogUtil.e(tag, "ERROR! init() mContext==null");
            return "[ContextIsNull]";
        }
        res = mContext.getResources().getString(id);
        if(res==null){
            return "[InvalidResId]";
        }
        return res;
    }

    /**
     * Insertion order does not matter for a HashMap; if a key were put twice, the later put would
     * win.
     */
    private static void initMap(){
        code2StringMap.put(1001, R.string.e1001);
        code2StringMap.put(1002, R.string.e1002);
        code2StringMap.put(1003, R.string.e1003);
        code2StringMap.put(1004, R.string.e1004);
        // Code 0 is the only code isSuccess accepts, and it is mapped here to the success text.
        code2StringMap.put(0, R.string.success);
        // The 5xxxx codes are sparse, so a gap such as 50006 has no entry and yields
        // "unknownStatusCode(50006)".
        code2StringMap.put(50001,R.string.e50001);
        code2StringMap.put(50002,R.string.e50002);
        code2StringMap.put(50003,R.string.e50003);
        code2StringMap.put(50004,R.string.e50004);
        code2StringMap.put(50005,R.string.e50005);
        code2StringMap.put(50020,R.string.e50020);
        code2StringMap.put(50021,R.string.e50021);
        code2StringMap.put(50022,R.string.e50022);
        code2StringMap.put(50023,R.string.e50023);
        code2StringMap.put(50024,R.string.e50024);
        code2StringMap.put(50025,R.string.e50025);
        code2StringMap.put(50026,R.string.e50026);
        code2StringMap.put(50027,R.string.e50027);
        code2StringMap.put(50028,R.string.e50028);
        code2StringMap.put(50040,R.string.e50040);
        code2StringMap.put(50041,R.string.e50041);
        code2StringMap.put(50042,R.string.e50042);
        code2StringMap.put(50043,R.string.e50043);
        code2StringMap.put(50044,R.string.e50044);
        code2StringMap.put(50045,R.string.e50045);
        code2StringMap.put(50046,R.string.e50046);
        code2StringMap.put(50047,R.string.e50047);
        code2StringMap.put(50048,R.string.e50048);
        code2StringMap.put(50049,R.string.e50049);
        code2StringMap.put(50060,R.string.e50060);
        code2StringMap.put(50061,R.string.e50061);
        code2StringMap.put(50080,R.string.e50080);
        code2StringMap.put(50081,R.string.e50081);
        code2StringMap.put(50082,R.string.e50082);
        code2StringMap.put(50083,R.string.e50083);
        code2StringMap.put(50084,R.string.e50084);
        code2StringMap.put(50085,R.string.e50085);
        code2StringMap.put(50101,R.string.e50101);
        code2StringMap.put(50102,R.string.e50102);
        code2StringMap.put(50103,R.string.e50103);
        code2StringMap.put(50104,R.string.e50104);
        code2StringMap.put(50105,R.string.e50105);
        code2StringMap.put(50106,R.string.e50106);
        code2StringMap.put(50107,R.string.e50107);
        code2StringMap.put(50130,R.string.e51300);
        code2StringMap.put(50200,R.string.e50200);
        code2StringMap.put(50201,R.string.e50201);
        code2StringMap.put(50202,R.string.e50202);
        code2StringMap.put(50203,R.string.e50203);
        code2StringMap.put(50204,R.string.e50204);
        code2StringMap.put(50205,R.string.e50205);
        code2StringMap.put(50206,R.string.e50206);
        code2StringMap.put(50207,R.string.e50207);
        code2StringMap.put(50208,R.string.e50208);
        code2StringMap.put(50209,R.string.e50209);
        code2StringMap.put(50310,R.string.e50310);
        code2StringMap.put(50301,R.string.e50301);
        code2StringMap.put(50302,R.string.e50302);
        code2StringMap.put(50303,R.string.e50303);
        code2StringMap.put(50304,R.string.e50304);
        code2StringMap.put(50401,R.string.e50401);
        code2StringMap.put(50402,R.string.e50402);
        code2StringMap.put(50403,R.string.e50403);
        code2StringMap.put(50404,R.string.e50404);
        code2StringMap.put(50405,R.string.e50405);
        code2StringMap.put(50406,R.string.e50406);
        code2StringMap.put(50407,R.string.e50407);
        code2StringMap.put(50408,R.string.e50408);
        code2StringMap.put(50409,R.string.e50409);
        code2StringMap.put(50410,R.string.e50410);
        code2StringMap.put(50411,R.string.e50411);
        code2StringMap.put(50412,R.string.e50412);
        code2StringMap.put(50501,R.string.e50501);
        code2StringMap.put(50502,R.string.e50502);
        code2StringMap.put(50503,R.string.e50503);
        code2StringMap.put(50504,R.string.e50504);
        code2StringMap.put(50505,R.string.e50505);
        code2StringMap.put(50781,R.string.e50781);
        code2StringMap.put(50782,R.string.e50782);
        code2StringMap.put(50783,R.string.e50783);
        code2StringMap.put(50784,R.string.e50784);
        code2StringMap.put(50785,R.string.e50785);
        code2StringMap.put(50786,R.string.e50786);
        code2StringMap.put(50787,R.string.e50787);
        code2StringMap.put(50788,R.string.e50788);
        code2StringMap.put(50789,R.string.e50789);
        code2StringMap.put(50790,R.string.e50790);
        code2StringMap.put(50791,R.string.e50791);
        code2StringMap.put(50792,R.string.e50792);
        code2StringMap.put(50793,R.string.e50793);
        code2StringMap.put(50794,R.string.e50794);
        code2StringMap.put(50701,R.string.e50701);
        code2StringMap.put(50703,R.string.e50703);
        code2StringMap.put(50704,R.string.e50704);
        code2StringMap.put(50705,R.string.e50705);
        code2StringMap.put(50707,R.string.e50707);
        code2StringMap.put(50708,R.string.e50708);
        code2StringMap.put(50709,R.string.e50709);
        code2StringMap.put(50710,R.string.e50710);
        code2StringMap.put(50711,R.string.e50711);
        code2StringMap.put(50712,R.string.e50712);
        code2StringMap.put(50738,R.string.e50738);
        code2StringMap.put(50713,R.string.e50713);
        code2StringMap.put(50714,R.string.e50714);
        code2StringMap.put(50715,R.string.e50715);
        code2StringMap.put(50716,R.string.e50716);
        code2StringMap.put(50717,R.string.e50717);
        code2StringMap.put(50718,R.string.e50718);
        code2StringMap.put(50719,R.string.e50719);
        code2StringMap.put(50720,R.string.e50720);
        code2StringMap.put(50721,R.string.e50721);
        code2StringMap.put(50722,R.string.e50722);
        code2StringMap.put(50723,R.string.e50723);
        code2StringMap.put(50724,R.string.e50724);
        code2StringMap.put(50725,R.string.e50725);
        code2StringMap.put(50726,R.string.e50726);
        code2StringMap.put(50727,R.string.e50727);
        code2StringMap.put(50728,R.string.e50728);
        code2StringMap.put(50729,R.string.e50729);
        code2StringMap.put(50730,R.string.e50730);
        code2StringMap.put(50311,R.string.e50311);
        code2StringMap.put(50312,R.string.e50312);
        code2StringMap.put(50735,R.string.e50735);
        code2StringMap.put(52000,R.string.e52000);
        code2StringMap.put(52001,R.string.e52001);
        code2StringMap.put(52002,R.string.e52002);
        code2StringMap.put(52003,R.string.e52003);
        code2StringMap.put(52004,R.string.e52004);
        code2StringMap.put(52005,R.string.e52005);
        code2StringMap.put(52006,R.string.e52006);
        code2StringMap.put(52007,R.string.e52007);
        code2StringMap.put(52008,R.string.e52008);
        // Although it is listed among the 5200x codes, 90007 is an ordinary key and is looked up
        // the same way as its neighbors.
        code2StringMap.put(90007,R.string.e90007);
        code2StringMap.put(52009,R.string.e52009);
        code2StringMap.put(52010,R.string.e52010);
        code2StringMap.put(52011,R.string.e52011);
        code2StringMap.put(52012,R.string.e52012);
        code2StringMap.put(52013,R.string.e52013);
        code2StringMap.put(52014,R.string.e52014);
        code2StringMap.put(52015,R.string.e52015);
        code2StringMap.put(52016,R.string.e52016);
        code2StringMap.put(52017,R.string.e52017);
        code2StringMap.put(52018,R.string.e52018);
        code2StringMap.put(52019,R.string.e52019);
        code2StringMap.put(52020,R.string.e52020);
        // Codes 1, 2 and 3 have messages but still count as failures, because isSuccess accepts
        // only 0.
        code2StringMap.put(1,R.string.e1);
        code2StringMap.put(2,R.string.e2);
        code2StringMap.put(3,R.string.e3);
        code2StringMap.put(70013,R.string.e70013);
        code2StringMap.put(70016,R.string.e70016);
        code2StringMap.put(70008,R.string.e70008);
        code2StringMap.put(70009,R.string.e70009);
        code2StringMap.put(70010,R.string.e70010);
        code2StringMap.put(53201,R.string.e53201);
        code2StringMap.put(90008,R.string.e90008);
        code2StringMap.put(50313, R.string.e50313);
        code2StringMap.put(50314, R.string.e50314);

        // 52229, which JoinConferenceConverter treats specially, has no entry here, so
        // getCodeMessage(52229) returns the unknown-code text.
        code2StringMap.put(52230,R.string.e52230);
        code2StringMap.put(52232,R.string.e52232);

        code2StringMap.put(53506, R.string.e53506);
        code2StringMap.put(50740, R.string.e50740);
        code2StringMap.put(50741, R.string.e50741);
        code2StringMap.put(53040, R.string.e53040);
        code2StringMap.put(50743, R.string.gnet_sdk_error_contains_illegal_characters); //包含非法字符
        code2StringMap.put(50742, R.string.e50742);

    }

    /**
     * 把错误码转换为错误信息
     */
    public static String getCodeMessage(int httpStatusCode) {
        // Example: after init, 1001 resolves to the text of R.string.e1001, while 12345 gives
        // "unknownStatusCode(12345)".
        String res = "";
        // Checking containsKey first avoids unboxing a null Integer from get, which would throw a
        // NullPointerException.
        if(code2StringMap.containsKey(httpStatusCode)){
            res = getResString(code2StringMap.get(httpStatusCode));
        }else {
            res = "unknownStatusCode(" + httpStatusCode + ")";
        }
        return res;
    }


    /**
     * 是否是服务器返回成功
     */
    public static boolean isSuccess(int statusCode) {
        //成功的代码
        if (statusCode == 0) {
            // Any code other than 0, including codes absent from the map or negative ones, yields
            // false.
            return true;
        } else {
            return false;
        }
    }

}
