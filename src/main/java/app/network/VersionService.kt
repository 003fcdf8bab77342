/*
 * Retrofit service declaring version-check POST calls and a file download GET, each returned as an
 * RxJava Observable.
 */
package app.network

import com.meldatro.h5app.bean.BaseResponse
import com.meldatro.h5app.bean.VersionBean
import com.meldatro.h5app.bean.VersionBeanYL
import com.meldatro.h5app.bean.VersionRequest
import com.meldatro.h5app.bean.VersionRequestYL
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface VersionService {
    /**
     * With encoded=true, versionUrl is inserted without escaping, so slashes in it act as path
     * separators.
     */
    @POST("/{versionUrl}")
    fun checkVersion(@Path(value ="versionUrl",encoded =true) versionUrl: String,@Body versionReq: VersionRequest): Observable<BaseResponse<VersionBean>>

    /**
     * Same path handling, but takes the YL request type and returns VersionBeanYL directly instead
     * of a BaseResponse wrapper.
     */
    @POST("/{versionUrl}")
    fun checkVersionYL(@Path(value ="versionUrl",encoded =true) versionUrl: String,@Body versionReq: VersionRequestYL): Observable<VersionBeanYL>

    @Streaming
    @GET
    fun downloadFile(@Url fileUrl:String): Observable<ResponseBody>
}
