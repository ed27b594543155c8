/*
 * Plain data holder for a news item, with every field nullable.
 */
package com.daltator.logistics.bean

class NewsBean(
    var id: String? = null,
    var publishMessage: String? = null,
    var publishRangeName: String? = null,
    var recordDate: String? = null
)
