/*
 * Builds JSON playback statistics for HTTP(S) video-on-demand playback and hands each record to
 * PlayerLogger.writeLog and to MDLog debug output. Each report method tags the record with a
 * player_log_type and fills in URL, host and network fields. When an IjkVodMediaPlayer is given,
 * it also pulls timing, byte, cache and codec counters from it, and it reads sizes and a cache
 * flag from a long array. The shared geo fields are appended last. Two static flags gate
 * reporting, and geoInfo is shared state written by setGeoInfo and read under the same class lock.
 * Pull-start records are written from a scheduler thread only after a cache check succeeds, while
 * the others are written on the calling thread.
 */
package com.mm.player.log;

import android.net.Uri;

import com.galravan.mdlog.MDLog;
import com.mm.player.MediaPreloader;
import com.mm.player.PlayerManager;
import com.mm.player.config.GeoInfo;
import com.dorviria.proxy.ProxyPreload;

import app.util.NetworkUtils;

import app.core.util.thread.ThreadScheduler;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

public final class PlayerEventReporter {

	/**
	 * Master switch, off by default, so no report is written until something sets it true; pull
	 * errors check only this flag.
	 */
	public static boolean sdkEnabled = false;

	/**
	 * Second switch for init, start and buffer reports; when it is false, pull errors are still
	 * written but carry isStatistics 0.
	 */
	public static boolean statisticsEnabled = true;

	/**
	 * Location fields copied into every record by appendGeoInfo; while it is null the four geo
	 * keys are left out.
	 */
	private static GeoInfo geoInfo;

	private static final String LOG_TAG = "CosmosPlayer";

	private static final String SCHEME_HTTP = "http";

	private static final String SCHEME_HTTPS = "https";

	private static final String JSON_PLAYER_LOG_TYPE = "player_log_type";

	private static final String JSON_URL = "url";

	private static final String JSON_VIDEO_TYPE = "videoType";

	private static final String JSON_CDN_DOMAIN = "cdn_domain";

	private static final String JSON_CDN_IP = "cdn_ip";

	private static final String JSON_SESSIONID = "session_id";

	private static final String JSON_NETWORK_TYPE = "network_type";

	private static final String JSON_PERF_STAT_TYPE = "perfStatType";

	private static final String JSON_TCP_CONNECT_COST_LONG = "tcp_connect_cost_long";

	private static final String JSON_FIND_STREAM_INFO_COST = "find_stream_info_cost";

	private static final String JSON_FIRST_VIDEO_PACKET_COST = "first_video_packet_cost";

	private static final String JSON_FIRST_VIDEO_FRAME_COST = "first_video_frame_cost";

	private static final String JSON_FIRST_VIDEO_RENDER_COST = "first_video_render_cost";

	private static final String JSON_FIRST_AUDIO_PACKET_COST = "first_audio_packet_cost";

	private static final String JSON_FIRST_AUDIO_FRAME_COST = "first_audio_frame_cost";

	private static final String JSON_FIRST_AUDIO_RENDER_COST = "first_audio_render_cost";

	private static final String JSON_TOTAL_RECV_BYTES = "total_recv_bytes";

	private static final String JSON_AUDIO_RECV_BYTES = "audio_recv_bytes";

	private static final String JSON_VIDEO_RECV_BYTES = "video_recv_bytes";

	private static final String JSON_VIDEO_DURATION = "video_duration";

	private static final String JSON_AUDIO_DURATION = "audio_duration";

	private static final String JSON_VIDEO_CACHE_DURATION = "video_cache_duration";

	private static final String JSON_AUDIO_CACHE_DURATION = "audio_cache_duration";

	private static final String JSON_VIDEO_CACHE_BYTES = "video_cache_bytes";

	private static final String JSON_AUDIO_CACHE_BYTES = "audio_cache_bytes";

	private static final String JSON_VIDEO_CODEC_ID = "video_codec_id";

	private static final String JSON_VIDEO_CODEC_NAME = "video_codec_name";

	private static final String JSON_AUDIO_CODEC_ID = "audio_codec_id";

	private static final String JSON_AUDIO_CODEC_NAME = "audio_codec_name";

	private static final String JSON_ERROR_CODE = "error_code";

	private static final String JSON_AUDIO_BITRATE = "audio_bitrate";

	private static final String JSON_VIDEO_BITRATE = "video_bitrate";

	private static final String JSON_WIDTH = "width";

	private static final String JSON_HEIGHT = "height";

	private static final String JSON_FILE_SIZE = "file_size";

	private static final String JSON_ERROR_INFO = "error_info";

	private static final String JSON_IS_FIRST_VIDEO_RENDERED = "is_first_video_rendered";

	private static final String JSON_USE_PROXY = "use_proxy";

	private static final String JSON_IS_CACHE_HIT = "is_cache_hit";

    private static final String JSON_IS_SEEKING = "is_seeking";

    private static final String JSON_BUFFERING_DURATION = "buffering_duration";

	private static final String JSON_VIDEO_MEDIA_CODEC_COST = "video_media_codec_cost";

	private static final String JSON_VIDEO_FFPLAY_COST = "video_ffplay_codec_cost";

	/**
	 * Records that a pull is starting, using only URL-derived fields, the network type and geo
	 * data. It does nothing for a null or non-HTTP(S) URI, and any JSON or string failure is
	 * logged and swallowed.
	 */
	public static void reportPullInit(Uri uri) {
		if (sdkEnabled && statisticsEnabled && isHttpUrl(uri)) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put(JSON_PLAYER_LOG_TYPE, "vodPullInit");
				String url = uri.toString();
				jsonObject.put(JSON_URL, url);
				// Takes the text after the last dot as the video type: a/b.mp4 gives mp4 and
				// a.m3u8?t=1 gives m3u8?t=1. A URL with no dot yields the whole URL, because
				// lastIndexOf returns -1 and the substring starts at 0.
				jsonObject.put(JSON_VIDEO_TYPE, url.substring(url.lastIndexOf(".") + 1));
				jsonObject.put(JSON_CDN_DOMAIN, uri.getHost());
				jsonObject.put(JSON_NETWORK_TYPE, NetworkUtils.getNetworkType());
				jsonObject.put(JSON_PERF_STAT_TYPE, 9);
				appendGeoInfo(jsonObject);

				String json = jsonObject.toString();
				PlayerLogger.writeLog(json);
				MDLog.d(LOG_TAG, json);
			}catch (Exception ex) {
				MDLog.printErrStackTrace(LOG_TAG, ex);
			}
		}
	}

	/**
	 * Builds the pull-start record with the player's first-packet, first-frame and render costs,
	 * byte counts, codec details and the playUrlInfo values, then hands it to a scheduler task
	 * that writes it only on a cache hit. When player is null the array is never read, and only
	 * URL, session, network and geo fields are sent.
	 */
	public static void reportPullStart(final Uri uri, String sessionId, long[] playUrlInfo, final IjkVodMediaPlayer player) {
		if (sdkEnabled && statisticsEnabled && isHttpUrl(uri)) {
			// Final so the anonymous Runnable below can capture it; nothing changes it after the
			// try block ends.
			final JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put(JSON_PLAYER_LOG_TYPE, "vodPullStart");
				String url = uri.toString();
				jsonObject.put(JSON_URL, url);
				jsonObject.put(JSON_VIDEO_TYPE, url.substring(url.lastIndexOf(".") + 1));
				jsonObject.put(JSON_CDN_DOMAIN, uri.getHost());
				if (player != null) {
					jsonObject.put(JSON_TCP_CONNECT_COST_LONG, player.getTcpConnectCost());
					jsonObject.put(JSON_FIND_STREAM_INFO_COST, player.getFindStreamInfoCost());
					jsonObject.put(JSON_FIRST_VIDEO_PACKET_COST, player.getFirstVideoPacketCost());
					jsonObject.put(JSON_FIRST_VIDEO_FRAME_COST, player.getFirstVideoFrameCost());
					jsonObject.put(JSON_FIRST_VIDEO_RENDER_COST, player.getFirstVideoRenderCost());
					jsonObject.put(JSON_FIRST_AUDIO_PACKET_COST, player.getFirstAudioPacketCost());
					jsonObject.put(JSON_FIRST_AUDIO_FRAME_COST, player.getFirstAudioFrameCost());
					jsonObject.put(JSON_FIRST_AUDIO_RENDER_COST, player.getFirstAudioRenderCost());
					jsonObject.put(JSON_TOTAL_RECV_BYTES, player.getRecvBytes());

					// The CDN address is looked up by the URI path, not the full URL, through
					// ProxyPreload.
					jsonObject.put(JSON_CDN_IP, ProxyPreload.getInstance().getCNDIPAddress(uri.getPath(), 0L));

					//音频媒体信息
					jsonObject.put(JSON_AUDIO_RECV_BYTES, player.getAudioRecvBytes());
					//视频媒体信息
					jsonObject.put(JSON_VIDEO_RECV_BYTES, player.getVideoRecvBytes());
					//视频时长信息
					jsonObject.put(JSON_VIDEO_DURATION, player.getVideoDuration());
					jsonObject.put(JSON_AUDIO_DURATION, player.getAudioDuration());
					//获取视频编码信息
					jsonObject.put(JSON_VIDEO_CODEC_ID, player.getVideoCodecID());

					jsonObject.put(JSON_VIDEO_CODEC_NAME, player.getMediaInfo().mVideoDecoder);
					jsonObject.put("video_codec_level",player.getVideoCodecLevel());
					jsonObject.put("video_codec_profile",player.getVideoCodecProfile());

					//获取音频编码信息
					jsonObject.put(JSON_AUDIO_CODEC_ID, player.getAudioCodecID());
					jsonObject.put(JSON_AUDIO_CODEC_NAME, player.getMediaInfo().mAudioDecoder);

					jsonObject.put(JSON_USE_PROXY, "1");

					// playUrlInfo must hold at least eight entries: indices 0 to 4 give bitrates,
					// dimensions and file size, and index 7 gives the cache flag. A shorter array
					// throws inside the try, so the whole report is dropped.
					jsonObject.put(JSON_AUDIO_BITRATE, playUrlInfo[0]);
					jsonObject.put(JSON_VIDEO_BITRATE, playUrlInfo[1]);
					jsonObject.put(JSON_WIDTH, playUrlInfo[2]);
					jsonObject.put(JSON_HEIGHT, playUrlInfo[3]);
					jsonObject.put(JSON_FILE_SIZE, playUrlInfo[4]);
					jsonObject.put(JSON_IS_CACHE_HIT, playUrlInfo[7]);

					jsonObject.put(JSON_VIDEO_MEDIA_CODEC_COST, player.getVideoMediaCodecCost());
					jsonObject.put(JSON_VIDEO_FFPLAY_COST, player.getVideoFFPlayCost());
				}
				// A null session id is sent as an empty string so session_id is always present.
				if(sessionId != null) {
					jsonObject.put(JSON_SESSIONID, sessionId);
				}else{
					jsonObject.put(JSON_SESSIONID, "");
				}

				jsonObject.put(JSON_NETWORK_TYPE, NetworkUtils.getNetworkType());
				jsonObject.put(JSON_PERF_STAT_TYPE, 9);

				appendGeoInfo(jsonObject);

			}catch (Exception ex) {
				MDLog.printErrStackTrace(LOG_TAG, ex);
				// Returning here keeps a half-built record from being scheduled.
				return;
			}

			//缓存HIT率统计
			ThreadScheduler.execute(1, new Runnable() {
				@Override
				public void run() {
					// Runs off the caller's thread, and the record is written only if
					// markFeedCached returns true for this path, so pull-start reports appear only
					// for cached feeds.
					boolean isCacheHit = ((MediaPreloader)PlayerManager.getUriCacheResolver()).markFeedCached(uri.getPath());
					if(isCacheHit) {
						String json = jsonObject.toString();
						PlayerLogger.writeLog(json);
						MDLog.d(LOG_TAG, json);
					}
				}
			});


		}
	}

	/**
	 * Records a buffering start with the player's cached and received amounts and the seek flag.
	 * Unlike pull start, playUrlInfo is read even when player is null, so a null or short array
	 * drops the report through the catch.
	 */
	public static void reportBufferStart(Uri uri, String sessionId, long [] playUrlInfo, final IjkVodMediaPlayer player, boolean isSeeking) {
		if (sdkEnabled && statisticsEnabled && isHttpUrl(uri)) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put(JSON_PLAYER_LOG_TYPE, "vodBufferStart");
				String url = uri.toString();
				jsonObject.put(JSON_URL, url);
				jsonObject.put(JSON_VIDEO_TYPE, url.substring(url.lastIndexOf(".") + 1));
				jsonObject.put(JSON_CDN_DOMAIN, uri.getHost());
				if (player != null) {
					//统计缓存的大小和时长
					jsonObject.put(JSON_VIDEO_CACHE_DURATION, player.getVideoCachedDuration());
					jsonObject.put(JSON_AUDIO_CACHE_DURATION, player.getAudioCachedDuration());
					jsonObject.put(JSON_VIDEO_CACHE_BYTES, player.getVideoCachedBytes());
					jsonObject.put(JSON_AUDIO_CACHE_BYTES, player.getAudioCachedBytes());

					jsonObject.put(JSON_TOTAL_RECV_BYTES, player.getRecvBytes());
					//音频媒体信息
					jsonObject.put(JSON_AUDIO_RECV_BYTES, player.getAudioRecvBytes());
					//视频媒体信息
					jsonObject.put(JSON_VIDEO_RECV_BYTES, player.getVideoRecvBytes());
					//视频时长信息
					jsonObject.put(JSON_VIDEO_DURATION, player.getVideoDuration());
					jsonObject.put(JSON_AUDIO_DURATION, player.getAudioDuration());
				}
				jsonObject.put(JSON_AUDIO_BITRATE, playUrlInfo[0]);
				jsonObject.put(JSON_VIDEO_BITRATE, playUrlInfo[1]);
				jsonObject.put(JSON_WIDTH, playUrlInfo[2]);
				jsonObject.put(JSON_HEIGHT, playUrlInfo[3]);
				jsonObject.put(JSON_FILE_SIZE, playUrlInfo[4]);
				jsonObject.put(JSON_IS_CACHE_HIT, playUrlInfo[7]);

				if(sessionId != null) {
					jsonObject.put(JSON_SESSIONID, sessionId);
				}else{
					jsonObject.put(JSON_SESSIONID, "");
				}

				jsonObject.put(JSON_NETWORK_TYPE, NetworkUtils.getNetworkType());
				jsonObject.put(JSON_IS_SEEKING, isSeeking);
				jsonObject.put(JSON_PERF_STAT_TYPE, 9);

				appendGeoInfo(jsonObject);

				String json = jsonObject.toString();
				MDLog.d(LOG_TAG, json);
				PlayerLogger.writeLog(json);

			}catch (Exception ex) {
				MDLog.printErrStackTrace(LOG_TAG, ex);
				return;
			}
		}
	}

	/**
	 * Writes the same record as reportBufferStart plus buffering_duration, synchronously, with log
	 * type vodBufferStop.
	 */
	public static void reportBufferStop(Uri uri, String sessionId, long [] playUrlInfo, final IjkVodMediaPlayer player, boolean isSeeking, long bufferingStart) {
		if (sdkEnabled && statisticsEnabled && isHttpUrl(uri)) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put(JSON_PLAYER_LOG_TYPE, "vodBufferStop");
				String url = uri.toString();
				jsonObject.put(JSON_URL, url);
				jsonObject.put(JSON_VIDEO_TYPE, url.substring(url.lastIndexOf(".") + 1));
				jsonObject.put(JSON_CDN_DOMAIN, uri.getHost());
				if (player != null) {
					//统计缓存的大小和时长
					jsonObject.put(JSON_VIDEO_CACHE_DURATION, player.getVideoCachedDuration());
					jsonObject.put(JSON_AUDIO_CACHE_DURATION, player.getAudioCachedDuration());
					jsonObject.put(JSON_VIDEO_CACHE_BYTES, player.getVideoCachedBytes());
					jsonObject.put(JSON_AUDIO_CACHE_BYTES, player.getAudioCachedBytes());

					jsonObject.put(JSON_TOTAL_RECV_BYTES, player.getRecvBytes());
					//音频媒体信息
					jsonObject.put(JSON_AUDIO_RECV_BYTES, player.getAudioRecvBytes());
					//视频媒体信息
					jsonObject.put(JSON_VIDEO_RECV_BYTES, player.getVideoRecvBytes());
					//视频时长信息
					jsonObject.put(JSON_VIDEO_DURATION, player.getVideoDuration());
					jsonObject.put(JSON_AUDIO_DURATION, player.getAudioDuration());

					//缓冲时长信息
					jsonObject.put(JSON_BUFFERING_DURATION, System.currentTimeMillis() - bufferingStart);
				}
				jsonObject.put(JSON_AUDIO_BITRATE, playUrlInfo[0]);
				jsonObject.put(JSON_VIDEO_BITRATE, playUrlInfo[1]);
				jsonObject.put(JSON_WIDTH, playUrlInfo[2]);
				jsonObject.put(JSON_HEIGHT, playUrlInfo[3]);
				jsonObject.put(JSON_FILE_SIZE, playUrlInfo[4]);
				jsonObject.put(JSON_IS_CACHE_HIT, playUrlInfo[7]);
				if(sessionId != null) {
					jsonObject.put(JSON_SESSIONID, sessionId);
				}else{
					jsonObject.put(JSON_SESSIONID, "");
				}

				jsonObject.put(JSON_NETWORK_TYPE, NetworkUtils.getNetworkType());
				jsonObject.put(JSON_IS_SEEKING, isSeeking);
				jsonObject.put(JSON_PERF_STAT_TYPE, 9);
				appendGeoInfo(jsonObject);

				String json = jsonObject.toString();
				MDLog.d(LOG_TAG, json);
				PlayerLogger.writeLog(json);

			}catch (Exception ex) {
				MDLog.printErrStackTrace(LOG_TAG, ex);
				return;
			}
		}
	}

	/**
	 * Error reports skip the statisticsEnabled and scheme checks, so errors for any non-null URI
	 * are written whenever sdkEnabled is true.
	 */
	public static void reportPullError(Uri uri, boolean isFirstVideoRendered, int errorCode, int extra, String errorInfo) {
		if(uri == null) return;

		try {
			if(sdkEnabled) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put(JSON_PLAYER_LOG_TYPE, "vodPullError");
				String url = uri.toString();
				jsonObject.put(JSON_URL, url);
				jsonObject.put(JSON_VIDEO_TYPE, url.substring(url.lastIndexOf(".") + 1));
				jsonObject.put(JSON_CDN_DOMAIN, uri.getHost());
				jsonObject.put(JSON_NETWORK_TYPE, NetworkUtils.getNetworkType());

				jsonObject.put(JSON_ERROR_CODE, errorCode);
				jsonObject.put("extra_code", extra);
				// With org.json, putting a null errorInfo removes the key instead of writing a
				// null value.
				jsonObject.put(JSON_ERROR_INFO, errorInfo);

				jsonObject.put(JSON_IS_FIRST_VIDEO_RENDERED, isFirstVideoRendered);

				jsonObject.put(JSON_PERF_STAT_TYPE, 9);
				if(!statisticsEnabled) {
					jsonObject.put("isStatistics", 0);
				}

				appendGeoInfo(jsonObject);

				String json = jsonObject.toString();
				MDLog.d(LOG_TAG, json);
				PlayerLogger.writeLog(json);
			}

		}catch (Exception ex) {
			MDLog.printErrStackTrace(LOG_TAG, ex);
		}
	}

	/**
	 * Synchronized on the class like appendGeoInfo, so a new value is visible to whichever thread
	 * builds the next report.
	 */
	public static synchronized void setGeoInfo(GeoInfo info){
		geoInfo = info;
	}

	/**
	 * Adds city, ip, isp and province from the current GeoInfo; the lock keeps geoInfo from being
	 * replaced between the null check and the four reads.
	 */
	private synchronized static void appendGeoInfo(JSONObject jsonObject) throws JSONException {
		if(geoInfo != null) {
			jsonObject.put("city", geoInfo.city);
			jsonObject.put("ip", geoInfo.ip);
			jsonObject.put("isp", geoInfo.isp);
			jsonObject.put("province", geoInfo.province);
		}
	}

	private static boolean isHttpUrl(Uri uri){
		if(uri == null) return false;
		// The scheme match ignores case, so HTTPS and Http both pass. File, content or scheme-less
		// URIs return false and suppress init, start and buffer reports.
		return SCHEME_HTTP.equalsIgnoreCase(uri.getScheme()) || SCHEME_HTTPS.equalsIgnoreCase((uri.getScheme()));
	}

}
