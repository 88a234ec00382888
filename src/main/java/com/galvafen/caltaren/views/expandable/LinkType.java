/*
 * Three link kinds: plain links, @ mentions, and links to oneself.
 */
package com.galvafen.caltaren.views.expandable;

public enum LinkType {
    LINK_TYPE,
    MENTION_TYPE, // @
    SELF  // 本人
}
