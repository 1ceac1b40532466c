/*
 * Re-encodes a file's first video track to H.264 at a given bit rate, shrunk to fit the size
 * limits if needed, and copies its first audio track unchanged into an MP4. compress runs
 * transcode on a new thread and posts progress and the final result to the main thread. Inside
 * transcode the extractor feeds the decoder, the decoder renders frames onto the encoder's input
 * Surface, and the encoder's output goes to the muxer; audio is copied only after all video is
 * written.
 */
package com.galbevex.swy.utils.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * 视频压缩：按目标码率重新编码视频轨(H.264)，音轨原样复制。分辨率不超过 maxWidth x maxHeight 时保持原尺寸，
 * 超过时按比例缩小。回调在主线程。
 */
public class VideoCompressor {

    private static final String MIME_AVC = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * Each dequeue waits at most 10 ms, so the loop keeps cycling between decoder and encoder
     * instead of blocking on one.
     */
    private static final long TIMEOUT_US = 10000L;

    private VideoCompressor() {
    }

    public static void compress(String srcPath, String destPath, int maxWidth, int maxHeight, int bitRate, VideoCompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        // onStart runs on the calling thread before the worker starts; onProgress and onComplete
        // always arrive through the main-thread Handler, and any exception ends in
        // onComplete(false).
        listener.onStart();
        new Thread(() -> {
            boolean ok;
            try {
                ok = transcode(srcPath, destPath, maxWidth, maxHeight, bitRate, progress -> main.post(() -> listener.onProgress(progress)));
            } catch (Exception e) {
                e.printStackTrace();
                ok = false;
            }
            // ok is assigned on two paths, so it is not effectively final; the copy lets the
            // lambda capture it.
            boolean result = ok;
            main.post(() -> listener.onComplete(result));
        }).start();
    }

    private static boolean transcode(String srcPath, String destPath, int maxWidth, int maxHeight, int bitRate, ProgressCallback progress) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(srcPath);
        int videoTrack = -1;
        int audioTrack = -1;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/") && videoTrack < 0) {
                videoTrack = i;
            } else if (mime != null && mime.startsWith("audio/") && audioTrack < 0) {
                audioTrack = i;
            }
        }
        if (videoTrack < 0) {
            extractor.release();
            return false;
        }
        MediaFormat inputFormat = extractor.getTrackFormat(videoTrack);
        int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
        int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        // The longer side is fitted to the larger limit and the shorter side to the smaller one,
        // so orientation does not matter, and scale never exceeds 1. With limits 1280x720, a
        // 1920x1080 video becomes 1280x720 and a 1080x1920 one 720x1280.
        float scale = Math.min(1f, Math.min((float) Math.max(maxWidth, maxHeight) / Math.max(width, height),
                (float) Math.min(maxWidth, maxHeight) / Math.min(width, height)));
        // Halving and doubling rounds down to an even size: 501 becomes 500.
        int outWidth = Math.round(width * scale) / 2 * 2;
        int outHeight = Math.round(height * scale) / 2 * 2;
        long durationUs = inputFormat.containsKey(MediaFormat.KEY_DURATION) ? inputFormat.getLong(MediaFormat.KEY_DURATION) : 0L;

        MediaFormat outputFormat = MediaFormat.createVideoFormat(MIME_AVC, outWidth, outHeight);
        // Surface color format makes the encoder take frames from createInputSurface instead of
        // byte buffers.
        outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, inputFormat.containsKey(MediaFormat.KEY_FRAME_RATE) ? inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE) : 30);
        outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        MediaCodec encoder = null;
        MediaCodec decoder = null;
        Surface surface = null;
        MediaMuxer muxer = null;
        try {
        encoder = MediaCodec.createEncoderByType(MIME_AVC);
        encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface must be created after configure and before start; it becomes the
        // decoder's output.
        surface = encoder.createInputSurface();
        encoder.start();
        decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
        decoder.configure(inputFormat, surface, null, 0);
        decoder.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        decoder.start();

        muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        if (inputFormat.containsKey(MediaFormat.KEY_ROTATION)) {
            // The source rotation is stored as an orientation hint so players turn the output the
            // same way.
            muxer.setOrientationHint(inputFormat.getInteger(MediaFormat.KEY_ROTATION));
        }
        // Tracks must all be added before muxer.start(): audio is added now, video once the
        // encoder reports its format.
        int muxAudioTrack = audioTrack >= 0 ? muxer.addTrack(extractor.getTrackFormat(audioTrack)) : -1;
        int muxVideoTrack = -1;
        boolean muxerStarted = false;

        extractor.selectTrack(videoTrack);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        boolean decoderDone = false;
        boolean encoderDone = false;
        // Each pass feeds one sample to the decoder, drains one decoded frame and drains one
        // encoder buffer; only the encoder's end of stream ends the loop.
        while (!encoderDone) {
            if (!inputDone) {
                int inIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                if (inIndex >= 0) {
                    ByteBuffer buffer = decoder.getInputBuffer(inIndex);
                    int size = extractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        decoder.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            if (!decoderDone) {
                int outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    boolean eos = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    // Rendering sends the frame to the encoder's input surface; empty buffers are
                    // released without rendering.
                    decoder.releaseOutputBuffer(outIndex, info.size > 0);
                    if (durationUs > 0) {
                        progress.onProgress(Math.min(1f, (float) info.presentationTimeUs / durationUs));
                    }
                    if (eos) {
                        // A Surface-fed encoder gets end of stream only through this call.
                        encoder.signalEndOfInputStream();
                        decoderDone = true;
                    }
                }
            }
            // info is shared with the decoder step; each dequeue overwrites it before it is read.
            int encIndex = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            if (encIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                muxVideoTrack = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
                muxerStarted = true;
            } else if (encIndex >= 0) {
                ByteBuffer encoded = encoder.getOutputBuffer(encIndex);
                // Codec config data is skipped because the muxer already has it from the output
                // format; nothing is written before the muxer starts.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && muxerStarted) {
                    muxer.writeSampleData(muxVideoTrack, encoded, info);
                }
                encoderDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                encoder.releaseOutputBuffer(encIndex, false);
            }
        }

        if (muxAudioTrack >= 0 && muxerStarted) {
            // Switches the extractor to the audio track, rewinds it, then copies it sample by
            // sample keeping only the key-frame flag.
            extractor.unselectTrack(videoTrack);
            extractor.selectTrack(audioTrack);
            extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();
            int size;
            while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                audioInfo.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_KEY_FRAME);
                muxer.writeSampleData(muxAudioTrack, buffer, audioInfo);
                extractor.advance();
            }
        }

        decoder.stop();
        encoder.stop();
        if (muxerStarted) {
            muxer.stop();
        }
        // False when the encoder never reported an output format, meaning no video was written.
        return muxerStarted;
        } finally {
            // Codecs, surface, extractor and muxer are released even when an exception escapes.
            if (decoder != null) {
                decoder.release();
            }
            if (encoder != null) {
                encoder.release();
            }
            if (surface != null) {
                surface.release();
            }
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    private interface ProgressCallback {
        void onProgress(float progress);
    }

    public interface VideoCompressListener {
        void onStart();

        void onComplete(boolean success);

        void onProgress(float progress);
    }
}
