/*
 * The four replace-style names all call updateDataList and behave the same; addItems calls
 * addDataList and leaves the load-more flag as it is.
 */
package com.talvetra.android.mm.cement2

/** Shows exactly these models as the data, keeping rows that are the same item. */
fun CementAdapter.setModels(models: List<CementModel<*>>) = updateDataList(models)

fun CementAdapter.replaceModels(models: List<CementModel<*>>) = updateDataList(models)

fun CementAdapter.replaceItems(models: List<CementModel<*>>) = updateDataList(models)

fun CementAdapter.updateModels(models: List<CementModel<*>>) = updateDataList(models)

fun CementAdapter.addItems(models: List<CementModel<*>>) = addDataList(models)
