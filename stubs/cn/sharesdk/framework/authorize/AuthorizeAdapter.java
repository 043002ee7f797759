// Stand-in for the ShareSDK framework (not served by any registry): the customisation hook of the sign-in page, which never opens here.
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {

    public void onCreate() {
    }

    public void hideShareSDKLogo() {
    }
}
