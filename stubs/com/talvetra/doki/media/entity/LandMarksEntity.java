package com.talvetra.doki.media.entity;

/** Stands for a data holder of the closed Doki beauty SDK: the fields the app reads and writes. */
public class LandMarksEntity {
    public float[] landmarks;
}
