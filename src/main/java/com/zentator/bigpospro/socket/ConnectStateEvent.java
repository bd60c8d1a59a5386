package com.zentator.bigpospro.socket;

/** WebSocket连接状态事件 */
public class ConnectStateEvent {

}
