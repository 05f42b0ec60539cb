package com.talvetra.doki.media.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stands for a data holder of the closed Doki beauty SDK: the fields the app reads and writes. */
public class MakeMetaData {
    private final List<MakeupLayer> layersList = new CopyOnWriteArrayList<>();
    private final Map<String, MakeupLayer> layers = new HashMap<>();
    private float value;

    public List<MakeupLayer> getLayersList() { return layersList; }

    public Map<String, MakeupLayer> getLayers() { return layers; }

    public float getValue() { return value; }

    public void setValue(float value) { this.value = value; }
}
