/*
 * Builds the JSON request bodies the app sends, one static method per request. Each method creates
 * a fresh JSONObject, puts its arguments under fixed keys and returns the serialized string. The
 * methods share no state and can be called in any order. Password arguments go through
 * MD5Utils.MD5 before they are stored, some optional fields are left out when CheckUtils.isEmpty
 * reports them empty, and list arguments become JSON arrays. Each try block's catch only prints
 * the stack trace, so a failed put still returns the object built up to that point.
 */
package com.example.goodlesson.utils;

import com.example.goodlesson.ui.login.bean.OauthLogin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.utils.GsonUtil;

public class ParamsUtil {
  /**
   * Wraps one string in a new mutable one-element list; a null argument gives a list holding a
   * single null element rather than an empty list.
   */
  public static ArrayList<String> stringToList(String str) {
      ArrayList<String> strings = new ArrayList<>();
      strings.add(str);
      return strings;
  }

  /**
   * The verification code and phone number are sent as given, under the keys "code" and "mobile".
   */
  public static String loginByVerificationCode(String verificationCode, String phoneNumber) {
      JSONObject jsonObject = new JSONObject();
      try {
          jsonObject.put("code", verificationCode);
          jsonObject.put("mobile", phoneNumber);
      } catch (JSONException e) {
          // A JSONException only prints here, so the caller gets the partial object, or "{}" if
          // the first put failed.
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

  /**
   * The type argument is passed through as a plain string under "templateCodeTypeEnum", with no
   * check against any set of values.
   */
  public static String sendVerificationCode(String phoneNumber,String type) {
      JSONObject jsonObject = new JSONObject();
      try {
          jsonObject.put("mobile", phoneNumber);
          jsonObject.put("templateCodeTypeEnum", type);
      } catch (JSONException e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

  /**
   * Only the password is transformed; the phone number is sent unchanged.
   */
  public static String loginByPasswd(String password, String phoneNumber) {
      JSONObject jsonObject = new JSONObject();
      try {
          jsonObject.put("password", MD5Utils.MD5(password));
          jsonObject.put("mobile", phoneNumber);
      } catch (JSONException e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

  /**
   * All three passwords are transformed separately, so matching newPassword and confirmPassword
   * arguments give matching values in the body.
   */
  public static String updatePassword(String oldPassword, String newPassword,String confirmPassword) {
      JSONObject jsonObject = new JSONObject();
      try {
          // An empty old password leaves the "oldPassword" key out entirely instead of sending a
          // transformed empty string.
          if(!CheckUtils.isEmpty(oldPassword)){
          jsonObject.put("oldPassword", MD5Utils.MD5(oldPassword));
          }
          jsonObject.put("newPassword", MD5Utils.MD5(newPassword));
          jsonObject.put("confirmPassword", MD5Utils.MD5(confirmPassword));
      } catch (JSONException e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

  /**
   * Resets a password: the code and mobile are raw, and confirmPassword is transformed and sent
   * under the key "password".
   */
  public static String forgetPassword(String verificationCode, String phoneNumber,String confirmPassword) {
      JSONObject jsonObject = new JSONObject();
      try {
          jsonObject.put("code", verificationCode);
          jsonObject.put("mobile", phoneNumber);
          jsonObject.put("password", MD5Utils.MD5(confirmPassword));
      } catch (JSONException e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

  /**
   * Builds the third-party login body from an OauthLogin; isQQ selects both the "appid" value and
   * "oauthAppType", which is "qq" or "wx".
   */
  public static String loginByWx(OauthLogin oauthLogin,boolean isQQ) {
      JSONObject jsonObject = new JSONObject();
      try {
          jsonObject.put("appid", isQQ?"YOUR_QQ_APP_ID":"YOUR_WX_APP_ID");
          // Country is optional and is only included when non-empty; the other profile fields are
          // always put.
          if (!CheckUtils.isEmpty(oauthLogin.getCountry())) {
              jsonObject.put("country", oauthLogin.getCountry());
          }
          jsonObject.put("headimgurl", oauthLogin.getIcon());
          jsonObject.put("nickname", oauthLogin.getNickname());
          jsonObject.put("oauthAppType", isQQ?"qq":"wx");
          jsonObject.put("openid", oauthLogin.getUserID());
          jsonObject.put("unionid", oauthLogin.getUnionid());
          // Gender is put under "sex" as whatever type getGender returns.
          jsonObject.put("sex",oauthLogin.getGender() );
      } catch (JSONException e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

  /**
   * Sends the bind code with a verification code and phone number, all as raw strings.
   */
  public static String bindPhone(String bindCode, String verificationCode,String phoneNum) {
      JSONObject jsonObject = new JSONObject();
      try {
          jsonObject.put("bindCode", bindCode);
          jsonObject.put("code", verificationCode);
          jsonObject.put("mobile", phoneNum);

      } catch (JSONException e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

  /**
   * Nothing is put, so this always returns "{}".
   */
  public static String logout() {
      JSONObject jsonObject = new JSONObject();

      return jsonObject.toString();
  }

  public static String deleteBook(String id) {
      JSONObject jsonObject = new JSONObject();

      try {
          jsonObject.put("id", id);
      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

  /**
   * The page numbers become JSON numbers, not strings; for example coursewareList("b1", 1, 20)
   * gives an object with bookId "b1", pageIndex 1 and pageSize 20.
   */
  public static String coursewareList(String id, int pageIndex,int pageSize) {
      JSONObject jsonObject = new JSONObject();

      try {
          jsonObject.put("bookId", id);
          jsonObject.put("pageIndex", pageIndex);
          jsonObject.put("pageSize", pageSize);

      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

  public static String chapterList(String id) {
      JSONObject jsonObject = new JSONObject();

      try {
          jsonObject.put("bookId", id);

      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

  /**
   * Each string in the list becomes one element of the "moduleList" array.
   */
  public static String listByModule(List<String> moduleList) {
      JSONObject jsonObject = new JSONObject();

      try {
          jsonObject.put("moduleList", new JSONArray(moduleList));

      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }
  public static String searchCourseware(String mCoursewareName, int pageIndex,int pageSize) {
      JSONObject jsonObject = new JSONObject();

      try {
          jsonObject.put("coursewareName", mCoursewareName);
          jsonObject.put("pageIndex", pageIndex);
          jsonObject.put("pageSize", pageSize);

      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

  public static String famousTeacherVideoList(String mChapterId, int pageIndex,int pageSize) {
      JSONObject jsonObject = new JSONObject();

      try {
          jsonObject.put("chapterId", mChapterId);
          jsonObject.put("pageIndex", pageIndex);
          jsonObject.put("pageSize", pageSize);

      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }
  /**
   * The raw list is serialized with Gson and then parsed back into a JSONArray, so elements that
   * are objects arrive as JSON objects rather than strings.
   */
  public static String aiTeacherVideoList(ArrayList coursewareIds) {
      JSONObject jsonObject = new JSONObject();

      try {
          // If the Gson output cannot be parsed as an array, the catch prints the error and the
          // method returns "{}" with no "coursewareIds" key.
          jsonObject.put("coursewareIds", new JSONArray(GsonUtil.toJson(coursewareIds)));

      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }
  /**
   * Follows the same Gson round trip as aiTeacherVideoList, under the key "moduleIds".
   */
  public static String aiTeacherVideoListByModule(ArrayList moduleIds) {
      JSONObject jsonObject = new JSONObject();

      try {
          jsonObject.put("moduleIds", new JSONArray(GsonUtil.toJson(moduleIds)));

      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }
  /**
   * The onclickLocation argument is sent under the key "onclikLocation", exactly as spelled here.
   */
  public static String addResClickLog(String chapterId, String coursewareResEventType,String onclickLocation, String resId) {
      JSONObject jsonObject = new JSONObject();

      try {
          jsonObject.put("chapterId", chapterId);
          jsonObject.put("coursewareResEventType", coursewareResEventType);
          jsonObject.put("onclikLocation", onclickLocation);
          jsonObject.put("resId", resId);

      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }
  public static String moduleList(String bookId,String chapterId,String coursewareStageId) {
      JSONObject jsonObject = new JSONObject();

      try {
          jsonObject.put("bookId", bookId);
          jsonObject.put("chapterId", chapterId);
          // coursewareStageId is optional; when it is empty, only bookId and chapterId are sent.
          if(!CheckUtils.isEmpty(coursewareStageId)){
              jsonObject.put("coursewareStageId", coursewareStageId);
          }
      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

  public static String teachingReference(String bookId, String chapterId) {
      JSONObject jsonObject = new JSONObject();

      try {
          jsonObject.put("bookId", bookId);
          jsonObject.put("chapterId", chapterId);

      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }
  public static String deleteShareCourseware(String mCoursewareId) {
      JSONObject jsonObject = new JSONObject();
      try {
          jsonObject.put("coursewareId", mCoursewareId);

      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }
  public static String renameById(String mCoursewareId,String name) {
      JSONObject jsonObject = new JSONObject();
      try {
          jsonObject.put("coursewareId", mCoursewareId);
          jsonObject.put("name", name);

      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

  /**
   * This overload shares its name with the one above but sends moduleId and pageIndex, with no
   * coursewareId.
   */
  public static String deleteShareCourseware(String moduleId, int pageIndex) {
      JSONObject jsonObject = new JSONObject();
      try {
          jsonObject.put("moduleId", moduleId);
          jsonObject.put("pageIndex", pageIndex);

      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

  public static String teacherCoursewareStage(String bookId,String chapterId) {
      JSONObject jsonObject = new JSONObject();
      try {
          jsonObject.put("bookId", bookId);
          jsonObject.put("chapterId", chapterId);

      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

  /**
   * All string fields are sent as given, and the boolean is put as a JSON boolean under
   * "updateUseTimeTag".
   */
  public static String chooseBook(String bookId, String bookVolume,String bookVolumeName,String publisherId,String publisherName,String subjectId,String subjectName,boolean updateUserTimeTag) {
      JSONObject jsonObject = new JSONObject();
      try {
          jsonObject.put("bookId", bookId);
          jsonObject.put("bookVolume", bookVolume);
          jsonObject.put("bookVolumeName", bookVolumeName);
          jsonObject.put("publisherId", publisherId);
          jsonObject.put("publisherName", publisherName);
          jsonObject.put("subjectId", subjectId);
          jsonObject.put("subjectName", subjectName);
          jsonObject.put("updateUseTimeTag", updateUserTimeTag);

      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

    public static String resetCourseware(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("coursewareStageId", id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    /**
     * The ignoreChange flag is sent as a JSON boolean beside the stage id.
     */
    public static String createCourseware(String id,boolean ignoreChange) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("coursewareStageId", id);
            jsonObject.put("ignoreChange", ignoreChange);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Sends only the paging values, with no filter fields.
     */
    public static String queryList(int pageIndex,int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String historyCourse(String bookId,String coursewareName) {
      JSONObject jsonObject = new JSONObject();
      try {
          jsonObject.put("bookId", bookId);
          jsonObject.put("coursewareName", coursewareName);

      } catch (Exception e) {
          e.printStackTrace();
      }
      return jsonObject.toString();
  }

    /**
     * The caller's array is placed under "chapters" as is, so its elements must already be JSON
     * values.
     */
    public static String modifiedResource(JSONArray jsonArray) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chapters", jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Always sends the string "1", not a number, under "lastGuideStep".
     */
    public static String lastGuideStep() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lastGuideStep", "1");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Partial update: each field is put only when non-empty, so passing only a name gives a body
     * with no "avatar" key.
     */
    public static String teacherUpdate(String image,String name) {
        JSONObject jsonObject = new JSONObject();
        try {
            if(!CheckUtils.isEmpty(image)){
            jsonObject.put("avatar", image);
            }
            if(!CheckUtils.isEmpty(name)){
            jsonObject.put("name", name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
