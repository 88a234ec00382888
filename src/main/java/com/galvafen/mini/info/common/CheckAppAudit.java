package com.galvafen.mini.info.common;

import java.io.Serializable;

public class CheckAppAudit implements Serializable {
    private static final long serialVersionUID = 1L;
}
