// Stand-in for Minecraft's PlayerRemoveS2CPacket (class_7828): tab-list entries to remove.
package net.minecraft;

import java.util.List;
import java.util.UUID;

public record class_7828(List<UUID> comp_1105) implements class_2596<Object> {} // profileIds
