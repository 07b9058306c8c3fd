/*
 * Holds the server endpoint addresses as constants, plus static builders that append query
 * parameters to them by string concatenation. encodeQuery can then percent-encode the query part
 * of any URL such a builder returns, leaving the address before '?' as it is. The remaining
 * helpers are unrelated to the endpoints: one saves a string to a file, one loads a UTF-8 text
 * file back into a string, and one formats a Date for display. The class keeps no mutable state,
 * and every field and method is static.
 */
package com.fendedex.fit.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FitnessAPI {
	private static final String TAG = "FitnessAPI";
	// The server's address: the setting "fit.host", by default the address the app was built for.
	public final static String HOST_URL=System.getProperty("fit.host", "http://api.example/");
	/**
	 * Evaluated once when the class is initialised, so changing the fit.host property later leaves
	 * every address below unchanged. Each endpoint constant is this prefix followed by its own
	 * path.
	 */
	public final static String BASE_URL=HOST_URL+"mobile/";
	public static final String GET_VCODE_URL=BASE_URL+"/captcha";
	public static final String LOGIN_URL=BASE_URL+"/member/phoneLogin";
	public static final String LOGINPWD_URL=BASE_URL+"/member/memberPassLogin";
	public static final String REGIEST_URL=BASE_URL+"/member/register"; 
	public static final String COACHLIST_URL=BASE_URL+"/member/searchCoachs";
	public static final String COACHS_In_GYM_URL=BASE_URL+"/member/listGYMCoachs"; 
	public static final String COACHDETAIL_URL=BASE_URL+"/member/getCoach";
	public static final String GYMLIST_URL=BASE_URL+"/member/listGyms";
	public static final String UPDATE_USERNAME_URL=BASE_URL+"/member/setName";
	public static final String UPDATE_USER_SEX_URL=BASE_URL+"/member/setSex";
	public static final String UPDATE_USERAGE_URL=BASE_URL+"/member/setAge";
	public static final String UPDATE_USERLOCATION_URL=BASE_URL+"/member/setArea";
	public static final String UPLOAD_AVATAR_URL=BASE_URL+"/member/uploadHeadPhoto";
	public static final String GYM_DETAIL_URL=BASE_URL+"/member/getGym";
	public static final String GYM_DETAIL2_URL=BASE_URL+"/member/getGymByPage";
	public static final String SEARCH_BY_LOCATION_GYM_URL=BASE_URL+"/member/searchGym";
	public static final String POSTCOMMENTS_URL=BASE_URL+"/member/pubEvaluation";
	public static final String RECORDS_URL=BASE_URL+"/member/listRecords";
	public static final String RECORD_NO_SPEACK_URL=BASE_URL+"/member/listNotBespeak";
	public static final String TASKS_MANAGER_URL=BASE_URL+"/member/listTasks";
	public static final String ORDER_MANAGER_URL=BASE_URL+"/member/listOrder"; 
	public static final String COMMENTLIST_URL=BASE_URL+"/member/listEvaluations";
	public static final String COLlECT_GYM_URL=BASE_URL+"/member/collectGym";
	public static final String COLLECT_COUACH_URL=BASE_URL+"/member/collectCoach";
	public static final String IDLE_FITNESS_URL=BASE_URL+"/member/listIdleActivities"; 
	public static final String EXCELLENT_GROUP_COURSE_URL=BASE_URL+"/member/listGroupActivities";
	public static final String COLLECTIONS_URL=BASE_URL+"/member/listCollections";
	public static final String BUY_ACTIVITY=BASE_URL+"/member/buyActivity";
	public static final String GETIDLEACTIVITY=BASE_URL+"/member/idleActivityInfo";
	public static final String GETGROUPACTIVITY=BASE_URL+"/member/groupActivityInfo";
	public static final String SEARCH_BY_NAME_GYM_COACH_URL=BASE_URL+"/member/searchForName";
	public static final String LISTCOLLECTIONS_URL=BASE_URL+"/member/listCollections";
	public static final String FindPwd_URL=BASE_URL+"/member/forgetPass";
	
	public static final String LOGOUT_URL=BASE_URL+"/member/logout";
	public static final String BIND_URL=BASE_URL+"/member/bindingPhone";
	
	public static final String  AVAILABLE_COUPONS_URL=BASE_URL+"/member/getAvailableCoupons";
	public static final String  MY_COUPONS_URL=BASE_URL+"/member/listCoupons";
	
	public static final String BANNERIMGS=BASE_URL+"/member/bannerimgs";
	
	public static final String BUYCOURSE_URL=BASE_URL+"/member/buyCourse";
	public static final String GIVENCOACH_COURSES_LIST_URL=BASE_URL+"/member/listCourse";
	public static final String EDIT_COURSE_URL=BASE_URL+"/coach/modifyCourse";
	public static final String NEW_COURSE_URL=BASE_URL+"/coach/createCourse";
	public static final String DELETE_COURSE_URL=BASE_URL+"/coach/deleteCourse";
	public static final String LIST_COURSE_URL=BASE_URL+"/coach/listCourse";
	public static final String LIST_COURSE_MEMBER_URL=BASE_URL+"/coach/listCourseAndMembers";
	public static final String GETLISTCOURSETYPES=BASE_URL+"/coach/listCourseTypes";
	public static final String BUY_SUCCESS_FOR_WECHAT_URL=BASE_URL+"/member/buySuccessForWeChat";

	public static final String MSG_LIST__URL=BASE_URL+"/newMember/messageList";
	public static final String ORDER_BESPEAK_CHECKIN__URL=BASE_URL+"/newMember/BespeakCheckin";
	public static final String ORDER_CARD_URL=BASE_URL+"/newMember/getMemberCardAdList";
	public static final String ORDER_COACH_DETAIL_URL=BASE_URL+"/newMember/getCoachAndCourse";
	public static final String ORDER_CODE_SCAN_URL=BASE_URL+"/newMember/getMemberQrCodeInfo";
	public static final String ORDER_NEW_DETAIL_URL=BASE_URL+"/newMember/orderDetail";
	public static final String ORDER_NEW_MANAGER_URL=BASE_URL+"/newMember/orderList";
	public static final String ORDER_NO_BESPEAK_CHECKIN__URL=BASE_URL+"/newMember/noBespeakCheckin";
	public static final String ORDER_PRODUCT_DETAIL_URL=BASE_URL+"/newMember/getProductInfo";
	public static final String ORDER_QUICK_CHECKIN__URL=BASE_URL+"/newMember/quickCheckIn";
	public static final String ORDER_SEND_CHECKIN__URL=BASE_URL+"/newMember/sendCheckin";
	public static final String ORDER_SUBMIT_BESPEAk__URL=BASE_URL+"/newMember/submitBespeak";
	public static final String PRODUCT_LIST__URL=BASE_URL+"/newMember/listProducts";

	
	/**
	 * Result codes and reply field names, kept as plain strings; no method in this class reads
	 * them.
	 */
	public static final String RESULT_CODE_OK="00000";
	public static final String RESULT_CODE_ERROR="00001";
	public static final String RESULT_CODE="rescode";
	public static final String RESULT_MESSAGE="resmsg";
	
	public static final String RESULT_USER_ID="id";
	public static final String RESULT_USER_AGE ="age";
	public static final String RESULT_USER_GENDER="sex";
	public static final String RESULT_GYM_CITY="city";
	public static final String RESULT_USER_PHONE="mobilePhone";
	public static final String RESULT_USER_NAME="name";
	public static final String RESULT_USER_LOCATION="area";
	public static final String RESULT_USER_AVATAR="headPhoto";
		
	public static final String COACH_COURSES = "/coaches.txt";
	/**
	 * Values are joined in as they are, and doubles are printed by Double.toString. For example,
	 * getCoachListUrl(7, 1, 0, 2, 5, 113.5, 22.0) ends in
	 * ?memberId=7&order=1&sort=0&sex=2&typeId=5&gpsLongitude=113.5&gpsLatitude=22.0, and a very
	 * small coordinate such as 0.0001 would appear as 1.0E-4.
	 */
	public static String getCoachListUrl(int memberId,int order,int sort,int sex,int typeId,double gpsLongitude,double gpsLatitude){
		return COACHLIST_URL+"?memberId="+memberId+"&order="+order+"&sort="+sort+
				"&sex="+sex+"&typeId="+typeId+"&gpsLongitude="+gpsLongitude+"&gpsLatitude="+gpsLatitude;
	}
	/**
	 * Uses the same endpoint as getCoachListUrl, but with order fixed at 3 and no sort, sex or
	 * typeId parameters, so the server receives only the member and the position.
	 */
	public static String getCoachListUrlwithDistance(int memberId,double gpsLongitude,double gpsLatitude){
		return COACHLIST_URL+"?memberId="+memberId+"&order=3&gpsLongitude="+gpsLongitude+"&gpsLatitude="+gpsLatitude;
	}
	
	public static String getCoachsFromSpecifiedGymUrl(int memberId,int gymId){
		return COACHS_In_GYM_URL+"?memberId="+memberId+"&gymId="+gymId;
	}
	
	public static String getCoachDetailInfoUrl(int memberId,int coachId){
		return COACHDETAIL_URL+"?memberId="+memberId+"&coachId="+coachId;
	}
	/**
	 * Both overloads call the same endpoint and send the coordinates as lo and la, not
	 * gpsLongitude and gpsLatitude. This one omits pagenum entirely, while the next one appends
	 * it.
	 */
	public static String getGymListUrl(int memberId,double longitude,double latitude){
		return GYMLIST_URL+"?memberId="+memberId+"&lo="+longitude+"&la="+latitude;
	}
	public static String getGymListUrl(int memberId,double longitude,double latitude,int pagenum){
		return GYMLIST_URL+"?memberId="+memberId+"&lo="+longitude+"&la="+latitude+"&pagenum="+pagenum;
	}
	public static String getUploadPicUrl(int memberId){
		return UPLOAD_AVATAR_URL+"?memberId="+memberId;
	}
	public static String getLogoutUrl(int id){
		return LOGOUT_URL+"?id="+id;
	}
	/**
	 * A null phone is concatenated as the text null rather than failing, and the same holds for
	 * every String argument in these builders.
	 */
	public static String getBindPhoneUrl(int memberId,String phone){
		return BIND_URL+"?memberId="+memberId+"&phone="+phone;
	}
	
	public static String getUpdateUserAgeUrl(int memberId,int age){
		return UPDATE_USERAGE_URL+"?memberId="+memberId+"&age="+age;
	}
	public static String getUpdateUserLocation(int memberId,String city,String county){
		return UPDATE_USERLOCATION_URL+"?memberId="+memberId+"&city="+city+"&county="+county;
	}
	public static String getUpdateUserName(int memberId,String name){
		return UPDATE_USERNAME_URL+"?memberId="+memberId+"&name="+name;
	}
	public static String getUpdateUserSexUrl(int memberId,int sex){
		return UPDATE_USER_SEX_URL+"?memberId="+memberId+"&sex="+sex;
	}
	public static String getGymDetailUrl(int memberId,int gymId){
		return GYM_DETAIL_URL+"?memberId="+memberId+"&gymId="+gymId;
	}
	public static String getSearchGymByLocationUrl(int memberId,String city,String county){
		return SEARCH_BY_LOCATION_GYM_URL+"?memberId="+memberId+"&city="+city+"&county="+county;
	}
	/**
	 * content is free text, so this builder is the most likely to carry spaces and punctuation,
	 * which encodeQuery turns into %XX sequences.
	 */
	public static String getPostComments(int memberId,int coachId,int skill,int amodel,int dgree,String content,int bespeakId){
		return POSTCOMMENTS_URL+"?memberId="+memberId+"&coachId="+coachId+"&skill="+skill
				+"&amodel="+amodel+"&dgree="+dgree+"&content="+content+"&bespeakId="+bespeakId;
	}
	public static String getRecordsUrl(int memberId){
		return RECORDS_URL+"?memberId="+memberId;
	}
	
	public static String getRecordListNoBeSpeak(int memberId){
		return RECORD_NO_SPEACK_URL+"?memberId="+memberId;
	}
	public static String getListTaskUrl(int memberId,int gymId){
		return TASKS_MANAGER_URL+"?memberId="+memberId+"&gymId="+gymId;
	}
	/**
	 * The overloads differ in more than parameters: this one returns the newMember orderList
	 * address with no query, while the int overload uses the member listOrder endpoint with
	 * memberId.
	 */
	public static String getListOrderUrl(){
		return ORDER_NEW_MANAGER_URL;
	}
	public static String getListOrderUrl(int memberId){
		return ORDER_MANAGER_URL+"?memberId="+memberId;
	}
	public static String getCommentListUrl(int memberId,int coachId){
		return COMMENTLIST_URL+"?memberId="+memberId+"&coachId="+coachId;
	}
	public static String getCollectGYMUrl(int memberId,int type,int gymId){
		return COLlECT_GYM_URL+"?memberId="+memberId+"&type="+type+"&gymId="+gymId;
	}
	public static String getCollectCoachUrl(int memberId,int type,int coachId){
		return COLLECT_COUACH_URL+"?memberId="+memberId+"&type="+type+"&coachId="+coachId;
	}
	
	/**
	 * Returns the bare address with no query string; getBuyActivityUrl and getBannerImgsUrl do the
	 * same for their endpoints.
	 */
	public static String getBuyCourseUrl(){
		return BUYCOURSE_URL;
	}
	
	public static String getExcellentGroupCourseUrl(double gpsLongitude,double gpsLatitude){
		return EXCELLENT_GROUP_COURSE_URL+"?gpsLongitude="+gpsLongitude+"&gpsLatitude="+gpsLatitude;
	}
	
	public static String getIdleFitnessUrl(double gpsLongitude,double gpsLatitude){
		return IDLE_FITNESS_URL+"?gpsLongitude="+gpsLongitude+"&gpsLatitude="+gpsLatitude;
	}
	
	public static String getSearchGymOrCoachByNameUrl(int memberId,int type,String name){
		return SEARCH_BY_NAME_GYM_COACH_URL+"?memberId="+memberId+"&type="+type+"&name="+name;
	}
	
	public static String getVCodeUrl(String phone){
		return GET_VCODE_URL+"?phone="+phone;
	}
	public static String getRegiestUrl(String phone,String vcode){
		return REGIEST_URL+"?phone="+phone+"&vcode="+vcode;
	}
	public static String getLoginUrl(String phone,String vcode){
		return LOGIN_URL+"?phone="+phone+"&vcode="+vcode;
	}
	public static String getLoginPwdUrl(String username){
		return LOGINPWD_URL+"?username="+username;
	}
	public static String getFindPwdUrl(String phone,String vcode){
		return FindPwd_URL+"?phone="+phone+"&vcode="+vcode;
	}
	
	public static String getProductDetailUrl(String productId){
		return ORDER_PRODUCT_DETAIL_URL+"?productId="+productId;
	}
	public static String getProductListUrl(String firstClass,int pagenum){
		return PRODUCT_LIST__URL+"?firstClass="+firstClass+"&pagenum="+pagenum;
	}
	public static String getCoachDetailUrl(String coachId){
		return ORDER_COACH_DETAIL_URL+"?coachId="+coachId;
	}
	/**
	 * Uses LISTCOLLECTIONS_URL, which holds the same address as COLLECTIONS_URL.
	 */
	public static String getMyCollections(int memberId,int type){
		return LISTCOLLECTIONS_URL+"?memberId="+memberId+"&type="+type;
	}
	public static String getBuyActivityUrl(){
		return BUY_ACTIVITY;
	}
	public static String getIdleActivity(int id){
		return GETIDLEACTIVITY+"?id="+id;
	}
	public static String getGroupActivity(int id){
		return GETGROUPACTIVITY+"?id="+id;
	}
	public static String getMyCouponsUrl(int memberId){
		return MY_COUPONS_URL+"?memberId="+memberId;
	}
	public static String getAvailableCouponsUrl(int memberId,int coachId){
		return AVAILABLE_COUPONS_URL+"?memberId="+memberId+"&coachId="+coachId;
	}
	
	public static String getBannerImgsUrl(){
		return BANNERIMGS;
	}
	public static String getGivenCoachCoursesUrl(int coachId){
		return GIVENCOACH_COURSES_LIST_URL+"?coachId="+coachId;
	}
	/**
	 * Returns the coach listCourseTypes address, not LIST_COURSE_URL.
	 */
	public static String getCourseList(){
		return GETLISTCOURSETYPES;
	}
	
	
	/**
	 * Creating the PrintWriter creates the file or truncates it. If the file cannot be opened, the
	 * stack trace is printed and nothing is written. PrintWriter does not throw on write errors,
	 * so the caller gets no signal of failure either way.
	 */
	public static void saveTextToFile(File zFile,String s){
		PrintWriter zOut;
		try {
			zOut = new PrintWriter( zFile );
			zOut.print(s);
			zOut.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The builders above put values into the query as they are typed. This percent-encodes every
	 * character of the query that is not plain, so that names, keywords and spaces reach the server.
	 */
	public static String encodeQuery(String url){
		// No '?' means no query, so the URL is returned untouched. Only the first '?' counts, and
		// any later '?' in the query is encoded as %3F.
		int q = url.indexOf('?');
		if (q < 0) {
			return url;
		}
		// Everything up to and including the '?' is copied as is, so the scheme, host and path are
		// never encoded.
		StringBuilder sb = new StringBuilder(url.substring(0, q + 1));
		byte[] bytes;
		try {
			// Encoding works on UTF-8 bytes, so one non-ASCII character becomes several escapes;
			// for example, é (bytes C3 A9) becomes %C3%A9. UTF-8 is supported on every Java
			// platform, so the fallback that returns the URL unchanged is not expected to run.
			bytes = url.substring(q + 1).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return url;
		}
		for (byte b : bytes) {
			// Masking with 0xff turns the signed byte into 0 to 255. Bytes from 0x80 up map to
			// chars outside every allowed range, so they always take the escape branch.
			char c = (char) (b & 0xff);
			// Letters, digits and - _ . ~ pass through, and so do = and &, which keeps the
			// name=value pairs and their separators intact.
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| c == '-' || c == '_' || c == '.' || c == '~' || c == '=' || c == '&') {
				sb.append(c);
			} else {
				// Each other byte becomes % plus two uppercase hex digits: a space (0x20) gives
				// %20, '+' gives %2B and '/' gives %2F.
				sb.append('%').append(String.format("%02X", b & 0xff));
			}
		}
		return sb.toString();
	}

	/**
	 * Decodes the whole file as UTF-8 into one string by appending 1024-char chunks; a 2500-char
	 * file takes reads of 1024, 1024 and 452. On any failure the trace is printed and whatever was
	 * read so far is returned, which is the empty string if the file could not be opened.
	 */
	public static String loadTextFromFile(File zFile){
		String s = "";
		String encoding = "UTF8";
		try {
			InputStreamReader read = new InputStreamReader(
					new FileInputStream(zFile), encoding);
			BufferedReader bufferedReader = new BufferedReader(read);
			char[] buffer = new char[1024];
			int count;
			while ((count = bufferedReader.read(buffer)) != -1)
				s += new String(buffer, 0, count);
			read.close();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return s;
	}
	/**
	 * loadTextFromFile declares its own local variable with the same name and value, so it does
	 * not read this field.
	 */
	public static final String encoding="UTF8";
	/**
	 * Formats the date as a four-digit year, then a two-digit month and day, each followed by its
	 * Chinese unit character, then 24-hour hours and minutes. Creating a new SimpleDateFormat per
	 * call keeps callers on different threads from sharing one, since that class is not
	 * thread-safe.
	 */
	public static String getDisplayDate(Date date) {
		String d=new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(date);
		return  d;
	}


}
