package com.galvafen.miao.home.groupchat

/**
 * 目前会话页面支持的iTem
 */
enum class MessageItemType {
    // 文本消息
    Text,

    // 图片消息
    Picture,

    // 语音消息
    Voice,

    // 大表情消息
    Emoticon,

    // 通知消息
    Notify,

    // 工作@消息
    AitInWork,

    // 评论@消息
    AitInComment,

    // 消息不支持
    NotSupported,

    // 作品通知消息（关注者新作品、@、回复）
    NotifyWork,

    // 横幅广告
    BannerAd
}
