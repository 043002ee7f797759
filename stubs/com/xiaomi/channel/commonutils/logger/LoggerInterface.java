// Stand-in for MiPush's LoggerInterface (MiPush not served by any registry): only the members this project implements.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {

    void log(String content);

    void log(String content, Throwable t);
}
