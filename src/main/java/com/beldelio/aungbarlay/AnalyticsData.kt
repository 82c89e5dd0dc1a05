package com.beldelio.aungbarlay

/**
 * One row of AnalyticsAdapter: a key and how many counted tickets carry it.
 */
data class AnalyticsData(val key: String, val occurrence: Int)
