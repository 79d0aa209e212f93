/*
 * A release's tag, its web page and its attached files, mapped from their JSON names.
 */
package com.dordebex.app.data.remote.dto

import com.google.gson.annotations.SerializedName

data class GithubReleaseDto(@SerializedName("tag_name") val tagName: String?, @SerializedName("html_url") val htmlUrl: String?, val assets: List<GithubAssetDto>? = null)
