package com.galvafen.miao;

/**
 * Holds no binding ids, so no fields can be referenced here.
 */
public class BR {
}
