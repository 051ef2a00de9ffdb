// Stand-in for ShareSDK's WeChat platform (package cn.sharesdk.wechat.friends): not the real library, only what the app calls.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
