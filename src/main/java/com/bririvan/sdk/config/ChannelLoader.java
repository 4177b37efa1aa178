/*
 * Builds each listed adapter class by reflection and registers the ones that report themselves
 * available with CoreManager, which keys them by dsp id; a class that is missing or fails to build
 * only skips its own entry.
 */
package com.bririvan.sdk.config;

import com.bririvan.sdk.adcore.BaseAdChannel;
import com.bririvan.sdk.core.CoreManager;
import com.bririvan.sdk.util.LogUtils2;

/**
 * Finds the channel adapters by class name, so an app without one network's SDK only loses that
 * channel, and registers the available ones by dsp id.
 */
public class ChannelLoader {
    public static final String[] CHANNELS = {
            "com.bririvan.sdk.channel.gdt.ChannelImpl",
            "com.bririvan.sdk.channel.gromore.ChannelImpl",
            "com.bririvan.sdk.channel.kuaishou.ChannelImpl",
            "com.bririvan.sdk.channel.moxiu.ChannelImpl",
    };

    public ChannelLoader() {
    }

    public void loadChannelPlugins() {
        for (String name : CHANNELS) {
            try {
                // This needs a public no-arg constructor; if the class is absent, this throws and
                // the loop moves on to the next name.
                Object channel = Class.forName(name).getConstructor().newInstance();
                if (channel instanceof BaseAdChannel && ((BaseAdChannel) channel).isChannelAvailable()) {
                    CoreManager.getInstance().register((BaseAdChannel) channel);
                } else {
                    LogUtils2.info("渠道不可用: " + name);
                }
            } catch (Throwable e) {
                LogUtils2.info("渠道未集成: " + name + " " + e);
            }
        }
    }
}
