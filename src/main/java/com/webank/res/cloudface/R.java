package com.webank.res.cloudface;

public final class R {}
