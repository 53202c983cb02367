// Stand-in for Fabric API's PacketSender: passed through only.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {}
