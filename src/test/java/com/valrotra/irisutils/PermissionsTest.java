package com.valrotra.irisutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrotra.irisutils.client.PermissionsUI;
import com.valrotra.irisutils.data.PermissionManager;
import com.valrotra.irisutils.network.PacketPermissionAction;
import com.valrotra.irisutils.network.PacketPermissionAction.ActionType;

import host.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PermissionsTest {

    private static Host host;

    @BeforeAll
    static void start() {
        host = Game.start();
    }

    @Test
    void viewGroupsListsEveryGroup() {
        Game.rejoin(host, "Steve 3");
        Game.play(host, "key", "click SERVER", "click PERMISSIONS");

        Game.assertShows(host.run("click VIEW GROUPS"), "== iris_group_list", "§cNAME: Owner", "  PREFIX: [OWNER]",
                "  LEVEL: 4", "§7NAME: Default", "  PREFIX: NONE", "  LEVEL: 0");
    }

    @Test
    void assignPlayersAddsAndRemovesAGroupAndTheChatPrefixFollows() {
        Game.rejoin(host, "Steve 3", "Alex");
        Game.play(host, "key", "click SERVER", "click PERMISSIONS");
        Game.assertShows(host.run("click ASSIGN PLAYERS"), "[button] [1] STEVE", "[button] [2] ALEX");

        Game.assertShows(Game.play(host, "click ALEX", "click MODERATOR", "click ADD TO GROUP"),
                "[to Steve] §a[TERMINAL] Added Alex to group!");
        assertTrue(Game.read("config/irisutils/assignments.json").contains(Game.uuid("Alex").toString()));
        Game.assertShows(host.run("say Alex hi"), "[to Steve] §a[MOD]§r <Alex> hi");

        Game.assertShows(Game.play(host, "click MODERATOR", "click REMOVE"), "[to Steve] §c[TERMINAL] Removed Alex from group!");
        assertFalse(Game.read("config/irisutils/assignments.json").contains(Game.uuid("Alex").toString()));
        Game.assertShows(host.run("say Alex hi"), "[to Steve] <Alex> hi");
    }

    @Test
    void groupManagerShowsTheEditorAndDeletesAGroupFromEveryPlayer() {
        Game.rejoin(host, "Steve 3");
        PermissionManager.createGroup("temp", "Temp", "[T]", "§e", 1);
        PermissionManager.addPlayerToGroup(Game.uuid("Alex"), "temp");
        Game.play(host, "key", "click SERVER", "click PERMISSIONS", "click GROUP MANAGER");

        Game.assertShows(host.run("click CREATE NEW GROUP"), "CREATE GROUP",
                "NOTE: USE /iris_creategroup <id> <name> <prefix> <color> <level>");
        String editable = Game.play(host, "click BACK", "click EDIT EXISTING GROUP");
        Game.assertShows(editable, "[button] OWNER", "[button] TEMP");
        assertFalse(editable.contains("[button] DEFAULT"), editable);
        Game.assertShows(host.run("click MODERATOR"), "EDIT GROUP", "GROUP ID: mod", "NAME: Moderator", "PREFIX: [MOD]",
                "COLOR: §a", "LEVEL: 2");

        Game.assertShows(Game.play(host, "click BACK", "click DELETE GROUP", "click TEMP"), "DELETE Temp?");
        host.run("click DELETE");
        assertFalse(Game.read("config/irisutils/groups.json").contains("\"temp\""));
        assertFalse(PermissionManager.hasGroup(Game.uuid("Alex"), "temp"));
    }

    @Test
    void groupPacketsNeedLevelThree() {
        Game.rejoin(host, "Steve 3");
        IrisUtils.network.sendToServer(new PacketPermissionAction(ActionType.CREATE_GROUP, "Vip", "VIP", "[VIP]", "§b", 1));
        assertEquals("§b", group("vip").get("color").getAsString());
        IrisUtils.network.sendToServer(new PacketPermissionAction(ActionType.EDIT_GROUP, "vip", "Very Important", "[VIP]", "§e", 2));
        assertEquals("Very Important", group("vip").get("name").getAsString());
        assertEquals(2, group("vip").get("permissionLevel").getAsInt());

        Game.rejoin(host, "Low 2");
        PermissionsUI.cachedGroups = new ArrayList<>();
        IrisUtils.network.sendToServer(new PacketPermissionAction(ActionType.CREATE_GROUP, "nope", "Nope", "[N]", "§b", 1));
        IrisUtils.network.sendToServer(new PacketPermissionAction(ActionType.DELETE_GROUP, null, "vip"));
        IrisUtils.network.sendToServer(new PacketPermissionAction(ActionType.REQUEST_DATA, null, null));
        assertTrue(PermissionsUI.cachedGroups.isEmpty());
        assertFalse(Game.read("config/irisutils/groups.json").contains("\"nope\""));
        assertNotNull(group("vip"));
    }

    @Test
    void permissionManagerRules() {
        UUID player = UUID.randomUUID();
        PermissionManager.createGroup("LOUD", "Loud", "[LOUD]", "§d", 1);
        assertNotNull(PermissionManager.getGroup("loud"));

        PermissionManager.addPlayerToGroup(player, "MOD");
        PermissionManager.addPlayerToGroup(player, "ghost");
        PermissionManager.addPlayerToGroup(player, "owner");
        assertTrue(PermissionManager.hasGroup(player, "Mod"));
        assertEquals(Arrays.asList("mod", "ghost", "owner"), PermissionManager.getPlayerGroupIds(player));
        assertEquals(2, PermissionManager.getPlayerGroups(player).size());
        assertEquals(4, PermissionManager.getPlayerPermissionLevel(player));
        assertEquals("§c[OWNER]§r §a[MOD]§r ", PermissionManager.getPlayerPrefix(player));

        PermissionManager.clearPlayerGroups(player);
        assertEquals(0, PermissionManager.getPlayerPermissionLevel(player));
        assertEquals("", PermissionManager.getPlayerPrefix(player));

        PermissionManager.addPlayerToGroup(player, "mod");
        PermissionManager.removePlayerFromGroup(player, "mod");
        assertFalse(Game.read("config/irisutils/assignments.json").contains(player.toString()));
    }

    private static JsonObject group(String id) {
        return new JsonParser().parse(Game.read("config/irisutils/groups.json")).getAsJsonObject().getAsJsonObject(id);
    }
}
