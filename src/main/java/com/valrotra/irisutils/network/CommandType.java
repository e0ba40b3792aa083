package com.valrotra.irisutils.network;

/**
 * The last two constants act on one chosen player rather than the whole server.
 */
public enum CommandType {
    GAMEMODE,   // 游戏模式切换
    WEATHER,    // 天气控制
    DAY,        // 设置白天
    NIGHT,      // 设置黑夜
    PLAYERS,    // 查看在线玩家
    LEADERBOARD,// 查看排行榜
    LASTSEEN,   // 最近登录信息
    SERVERINFO, // 查看服务器信息
    STOP,       // 停止服务器
    RESTART,     // 重启服务器
    
    PLAYERSTATS, // 查看玩家统计
    VIEWINVENTORY // 查看玩家物品栏
}
