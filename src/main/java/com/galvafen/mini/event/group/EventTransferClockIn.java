/*
 * Carries a work id with a card id and title, all fixed at construction.
 */
package com.galvafen.mini.event.group;

/**
 * 转发打卡
 */
public class EventTransferClockIn {

    private Long workId;
    private Long cardId;
    private String cardTitle;

    /**
     * No argument is checked, so any of the three may be null.
     */
    public EventTransferClockIn(Long workId, Long cardId, String cardTitle) {
        this.workId = workId;
        this.cardId = cardId;
        this.cardTitle = cardTitle;
    }

    public Long getWorkId() {
        return workId;
    }

    public Long getCardId() {
        return cardId;
    }

    public String getCardTitle() {
        return cardTitle;
    }
}
