package com.galvafen.miao.wss

/**
 * code
 */
//成功
const val OPCODE_IDENTIFY_SUCCESS = "identify_success"

//失败
const val OPCODE_IDENTIFY_OVERTIME="identify_overtime"

//非法操作
const val OPCODE_INVALID="invalid"

//心跳
const val OPCODE_HEARTBEAT = "heartbeat"

//心跳返回
const val OPCODE_HEARTBEAT_ACK = "heartbeat_ack"

//数据
const val OPCODE_DISPATCH = "dispatch"

//业务数据
const val OPCODE_BUSINESS_DATA = "business_data"
