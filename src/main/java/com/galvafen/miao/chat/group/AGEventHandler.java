package com.galvafen.miao.chat.group;

/**
 * A listener of the voice engine's events (MyEngineEventHandler hands them on by the listener's
 * kind: BeforeCallEventHandler or DuringCallEventHandler).
 */
public interface AGEventHandler {
}
