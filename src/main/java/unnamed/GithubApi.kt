package unnamed

import com.dordebex.app.data.remote.dto.GithubReleaseDto
import retrofit2.http.GET
import retrofit2.http.Path

interface GithubApi {
    @GET("repos/{owner}/{repo}/releases/latest")
    suspend fun latestRelease(@Path("owner") owner: String, @Path("repo") repo: String): GithubReleaseDto
}
