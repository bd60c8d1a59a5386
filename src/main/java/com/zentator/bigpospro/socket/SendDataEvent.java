/*
 * Event holding a text message that WebSocketService forwards to its WebSocket client.
 */
package com.zentator.bigpospro.socket;

public class SendDataEvent {
    public String sendData;

    public SendDataEvent(String sendData) {
        this.sendData = sendData;
    }
}
