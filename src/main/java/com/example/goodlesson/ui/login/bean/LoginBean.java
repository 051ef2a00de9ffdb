/*
 * Models the login response: an access token and a refresh token, a guide-log value kept as a bare
 * Object, and a nested TeacherVoBean with the teacher's profile. TeacherVoBean in turn holds two
 * small nested types: one for bound third-party accounts, and one holding a nickname under
 * wxOauth. Every type here is a plain holder of getters and setters, with no checks or derived
 * values.
 */
package com.example.goodlesson.ui.login.bean;

import java.util.List;

/**
 * Login result: tokens, the guide log (only null-tested: null means a first login) and the
 * teacher profile.
 */
public class LoginBean {

    /**
     * Both tokens are stored as given, with no parsing or expiry tracking here; each is null until
     * set.
     */
    private String token;
    private String refreshToken;
    /**
     * Typed as Object, so no structure of the guide log is read from it.
     */
    private Object teacherGuideLogVo;
    private TeacherVoBean teacherVo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public Object getTeacherGuideLogVo() {
        return teacherGuideLogVo;
    }

    public void setTeacherGuideLogVo(Object teacherGuideLogVo) {
        this.teacherGuideLogVo = teacherGuideLogVo;
    }

    public TeacherVoBean getTeacherVo() {
        return teacherVo;
    }

    public void setTeacherVo(TeacherVoBean teacherVo) {
        this.teacherVo = teacherVo;
    }

    /**
     * The teacher profile; also the whole response of the current-teacher and update calls.
     */
    public static class TeacherVoBean {

        /**
         * Grades are Integers while subject ids are Strings; both lists are null until set, and
         * the getters return the stored lists, not copies.
         */
        private List<Integer> grades;
        private List<String> subjectIds;
        private String avatar;
        private String phone;
        private String id;
        private String name;
        private String jobInfo;
        /**
         * thirdAuthMapping and wxOauth are separate objects and either can be null, so callers
         * have to check them before reading qq, wx or nickname.
         */
        private ThirdAuthMappingBean thirdAuthMapping;
        /**
         * A primitive, so it reads false whenever it was never set.
         */
        private boolean hasPassword;
        private String schoolName;
        private WxOauthBean wxOauth;

        public List<Integer> getGrades() {
            return grades;
        }

        public void setGrades(List<Integer> grades) {
            this.grades = grades;
        }

        public List<String> getSubjectIds() {
            return subjectIds;
        }

        public void setSubjectIds(List<String> subjectIds) {
            this.subjectIds = subjectIds;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJobInfo() {
            return jobInfo;
        }

        public void setJobInfo(String jobInfo) {
            this.jobInfo = jobInfo;
        }

        public ThirdAuthMappingBean getThirdAuthMapping() {
            return thirdAuthMapping;
        }

        public void setThirdAuthMapping(ThirdAuthMappingBean thirdAuthMapping) {
            this.thirdAuthMapping = thirdAuthMapping;
        }

        public boolean isHasPassword() {
            return hasPassword;
        }

        public void setHasPassword(boolean hasPassword) {
            this.hasPassword = hasPassword;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public WxOauthBean getWxOauth() {
            return wxOauth;
        }

        public void setWxOauth(WxOauthBean wxOauth) {
            this.wxOauth = wxOauth;
        }

        /**
         * The bound third-party accounts; qq and wx are only tested for null (null = not bound).
         */
        public static class ThirdAuthMappingBean {

            /**
             * Because of the Object typing, any non-null value counts as bound, even an empty
             * object; only null means not bound.
             */
            private Object qq;
            private Object wx;

            public Object getQq() {
                return qq;
            }

            public void setQq(Object qq) {
                this.qq = qq;
            }

            public Object getWx() {
                return wx;
            }

            public void setWx(Object wx) {
                this.wx = wx;
            }
        }

        public static class WxOauthBean {

            /**
             * Holds just the nickname; no id or token for that account is kept in this bean.
             */
            private String nickname;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
