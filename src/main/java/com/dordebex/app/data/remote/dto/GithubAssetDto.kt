package com.dordebex.app.data.remote.dto

import com.google.gson.annotations.SerializedName

// A file attached to a release (the app's package).
data class GithubAssetDto(@SerializedName("browser_download_url") val url: String?)
