package com.mm.mediasdk.bean;

/** Stands for the closed MediaSDK's global recorder set-up; RecorderFactory only holds one. */
public class RecorderInitConfig {
}
