/*
 * Drives TranscoderManager with one transcoder on stream "cam". The manager is started on an
 * application instance, the transcoder is started, and codec and stream-name-group events are
 * passed to every action listener the transcoder holds, in place of events from real decoding. The
 * filled Transcoders report is checked field by field. Then the hash handshake with the panel and
 * the transcoder's shutdown are checked for how they change the report.
 */
package com.dorsara.trascoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.wowza.wms.application.Application;
import com.wowza.wms.application.ApplicationInstance;
import com.wowza.wms.media.model.MediaCodecInfoAudio;
import com.wowza.wms.media.model.MediaCodecInfoVideo;
import com.wowza.wms.medialist.MediaListRendition;
import com.wowza.wms.stream.MediaStream;
import com.wowza.wms.transcoder.model.ILiveStreamTranscoderActionNotify;
import com.wowza.wms.transcoder.model.LiveStreamTranscoder;
import com.wowza.wms.transcoder.model.TranscoderSessionVideoEncode;
import com.wowza.wms.transcoder.model.TranscoderStreamNameGroup;
import com.wowza.wms.transcoder.model.TranscoderStreamNameGroupMember;
import com.wowza.wms.vhost.VHost;

import generated.SyncRequest;
import generated.Transcoders;
import generated.WMSServerState;

import org.junit.Test;

public class TranscoderManagerTest
{
    /**
     * Returns the Transcoders part of a fresh SyncRequest after fillTranscoderInfo has run; the
     * server state is set as well, though only the transcoder part is read back.
     */
    private static Transcoders report(TranscoderManager manager)
    {
        SyncRequest request = new SyncRequest();
        request.setWMSServerInfo(new WMSServerState());
        request.setTranscodersInfo(new Transcoders());
        manager.fillTranscoderInfo(request);
        return request.getTranscodersInfo();
    }

    @Test
    public void transcoderIsReportedWithItsCodecsAndGroupsUntilItShutsDown() throws Exception
    {
        ApplicationInstance instance = new ApplicationInstance(new Application(new VHost("vh", "home"), "live"), "_default_");
        TranscoderManager manager = new TranscoderManager();
        // onAppStart is called before the transcoder exists. The codec and group data in the
        // report can only come from the listener calls below, since no real encoding runs.
        manager.onAppStart(instance);
        MediaStream source = new MediaStream(instance, null);
        source.publish("cam");
        LiveStreamTranscoder transcoder = new LiveStreamTranscoder("transrate", source, instance);
        transcoder.start();

        MediaCodecInfoVideo h264 = new MediaCodecInfoVideo(7, 77, 31, 1280, 720, 1280, 720, 25);
        MediaCodecInfoAudio aac = new MediaCodecInfoAudio(10, 2, 2, 48000, 1024);
        // Each video codec gives a frame size and then a display size. For this rendition they
        // differ, 640x368 against 640x360, and the assertions check that they are reported apart.
        MediaCodecInfoVideo small = new MediaCodecInfoVideo(7, 66, 30, 640, 368, 640, 360, 25);
        TranscoderStreamNameGroup group = new TranscoderStreamNameGroup("cam_all");
        group.getMembers().add(new TranscoderStreamNameGroupMember(
                new MediaListRendition("cam_360p", small.toCodecsStr(), aac.toCodecsStr(), 800000, 96000)));
        for (ILiveStreamTranscoderActionNotify listener : transcoder.getActionListeners())
        {
            listener.onSessionVideoDecodeCodecInfo(transcoder, h264);
            listener.onSessionAudioDecodeCodecInfo(transcoder, aac);
            listener.onSessionVideoEncodeCodecInfo(transcoder, new TranscoderSessionVideoEncode(), small);
            listener.onRegisterStreamNameGroup(transcoder, group);
        }

        Transcoders report = report(manager);
        Transcoders.Transcoder info = report.getTranscoders().get(0);
        // The first transcoder reported gets ID 1. Its stream name comes from the source stream's
        // published name, not from the transcoder's own name.
        assertEquals(1, info.getID());
        assertEquals("cam", info.getStreamName());
        assertEquals("transrate", info.getTranscoderName());
        assertEquals("vh", info.getVHost());
        assertEquals("live", info.getAppName());
        assertEquals("_default_", info.getInstance());
        assertEquals("H264", info.getInputStream().getVideo().getCodec());
        assertEquals("Main", info.getInputStream().getVideo().getProfile());
        assertEquals("3.1", info.getInputStream().getVideo().getLevel());
        assertEquals("1280x720", info.getInputStream().getVideo().getFrameWidthHeight());
        assertEquals("AAC", info.getInputStream().getAudio().getCodec());
        assertEquals("LC", info.getInputStream().getAudio().getAudioObjectType());
        Transcoders.Transcoder.StreamNameGroup.Stream rendition = info.getStreamNameGroups().get(0).getStreams().get(0);
        assertEquals("cam_all", info.getStreamNameGroups().get(0).getName());
        assertEquals("cam_360p", rendition.getName());
        assertEquals("Baseline", rendition.getVideo().getProfile());
        assertEquals("640x368", rendition.getVideo().getFrameWidthHeight());
        assertEquals("640x360", rendition.getVideo().getDisplayWidthHeight());
        assertEquals(48000, rendition.getAudio().getAudioSampleFrequency());
        assertEquals(800000, rendition.getBitrateVideo());
        assertEquals(96000, rendition.getBitrateAudio());

        // once the panel holds this hash only the hash goes out, until the list changes
        manager.setPanelTranscodersHash(report.getHash());
        assertTrue(report(manager).getTranscoders().isEmpty());
        Thread.sleep(5);
        transcoder.shutdown(source);
        Transcoders afterShutdown = report(manager);
        // After shutdown the hash no longer matches the one the panel holds, and the list is empty
        // because the transcoder is gone.
        assertNotEquals(report.getHash(), afterShutdown.getHash());
        assertTrue(afterShutdown.getTranscoders().isEmpty());
    }
}
