// Stand-in for Fabric API's ServerPlayNetworking. The network is not rebuilt: the one client here,
// class_310.method_1551(), is the connection of its own player, and a packet reaches it as bytes.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    public static boolean canSend(class_3222 player, class_2960 channel) {
        return player == class_310.method_1551().field_1724 && ClientPlayNetworking.handler(channel) != null;
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        if (!canSend(player, channel)) throw new IllegalStateException("No client of this player listens on " + channel);
        ClientPlayNetworking.handler(channel).receive(class_310.method_1551(), null, new class_2540(buf.written()), null);
    }
}
