// Stand-in for the ShareSDK framework (not served by any registry): only the members this project calls. Keeps one instance per platform name: the built-in platforms and those the app registers.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ShareSDK {

    private static Context context;
    private static List<Class<? extends CustomPlatform>> registered = new ArrayList<Class<? extends CustomPlatform>>();
    private static List<Class<?>> created = new ArrayList<Class<?>>();
    private static LinkedHashMap<String, Platform> platforms;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static synchronized void registerPlatform(Class<? extends CustomPlatform> platform) {
        if (!registered.contains(platform)) {
            registered.add(platform);
        }
    }

    public static Platform getPlatform(String name) {
        return platforms().get(name);
    }

    public static Platform getPlatform(Context ctx, String name) {
        if (context == null) {
            initSDK(ctx);
        }
        return getPlatform(name);
    }

    public static Platform[] getPlatformList() {
        return platforms().values().toArray(new Platform[0]);
    }

    /**
     * The platform list is fixed in code: seven built-in platforms plus each registered custom
     * class, built once through its Context constructor. ShareSDK takes its platforms from the
     * app's configuration instead.
     */
    private static synchronized LinkedHashMap<String, Platform> platforms() {
        if (platforms == null) {
            platforms = new LinkedHashMap<String, Platform>();
            Platform[] builtIn = { new Wechat(context), new WechatMoments(context), new QQ(context), new QZone(context),
                    new TencentWeibo(context), new SinaWeibo(context), new ShortMessage(context) };
            for (Platform p : builtIn) {
                platforms.put(p.getName(), p);
            }
        }
        for (Class<? extends CustomPlatform> c : registered) {
            if (!created.contains(c)) {
                try {
                    Platform p = c.getConstructor(Context.class).newInstance(context);
                    platforms.put(p.getName(), p);
                    created.add(c);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create platform " + c.getName(), e);
                }
            }
        }
        return platforms;
    }
}
