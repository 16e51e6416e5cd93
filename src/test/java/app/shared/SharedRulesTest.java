/*
 * Pins down three shared internals: an int comparator that treats -1 as unknown, the protobuf-lite
 * hash and merge helpers in ProtoUtil, and ForwardingTimeline's delegation. Each test builds plain
 * values or anonymous subclasses and checks exact outputs, so a change to ordering, hash
 * arithmetic, merge rules or placeholder marking fails here.
 */
package app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Rules of the ad-SDK internals: the int order, the protobuf-lite helpers, the forwarding timeline. */
public class SharedRulesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void unknownFirstComparatorPutsMinusOneFirstThenAscending() {
        List<Integer> values = new ArrayList<>(Arrays.asList(7, -1, 3, -1, 0, 12));
        // Expected result: both -1 values first, then 0, 3, 7, 12 in ascending order.
        values.sort(UnknownFirstIntComparator.INSTANCE);
        assertEquals(Arrays.asList(-1, -1, 0, 3, 7, 12), values);
        assertEquals(0, UnknownFirstIntComparator.INSTANCE.compare(-1, -1));
        // -1 sorts before other negatives too, and -5 after -1, so -1 is handled as a special
        // value rather than as the smallest number.
        assertTrue(UnknownFirstIntComparator.INSTANCE.compare(-1, -5) < 0);
        assertTrue(UnknownFirstIntComparator.INSTANCE.compare(-5, -1) > 0);
    }

    @Test
    public void protoHashesFoldLongHalvesAndUseJavaBooleanHashes() {
        // hashLong XORs the upper and lower 32-bit halves: high half 1, low half 5, giving 5 ^ 1 =
        // 4.
        assertEquals(5 ^ 1, ProtoUtil.hashLong((1L << 32) | 5L));
        // -1L has all bits set in both halves, so the XOR is 0.
        assertEquals(0, ProtoUtil.hashLong(-1L));
        // Matches Long.hashCode, which folds the two halves in the same way.
        assertEquals(Long.hashCode(0x1234_5678_9abc_def0L), ProtoUtil.hashLong(0x1234_5678_9abc_def0L));
        // Booleans hash as Boolean.hashCode does: 1231 for true, 1237 for false.
        assertEquals(1231, ProtoUtil.hashBoolean(true));
        assertEquals(1237, ProtoUtil.hashBoolean(false));
    }

    @Test
    public void mergeKeepsDestinationFieldsAddsSourceOnesAndAppendsRepeatedOnes() {
        // The static setters and adders below change this message directly.
        SignalsProto destination = SignalsProto.newBuilder().buildPartial();
        SignalsProto.setName(destination, "dest");
        SignalsProto.addTag(destination, "a");
        SignalsProto source = SignalsProto.newBuilder().buildPartial();
        SignalsProto.addTag(source, "b");
        SignalsProto.addTag(source, "c");

        // Destination has name dest and tag a; source has tags b and c and no name. The merged
        // message keeps dest and holds three tags, while destination itself keeps its one tag.
        SignalsProto merged = (SignalsProto) ProtoUtil.mergeMessage(destination, source);
        assertEquals("dest", merged.getName());
        assertEquals(3, merged.getTagsCount());
        assertEquals(1, destination.getTagsCount());

        // Once source has a name, its value replaces the destination's in the merge result.
        SignalsProto.setName(source, "src");
        assertEquals("src", ((SignalsProto) ProtoUtil.mergeMessage(destination, source)).getName());
    }

    @Test
    public void mergeRefusesAMessageOfAnotherType() {
        // A message of another class; its toBuilder fails the test if the merge ever calls it.
        AbstractProtoMessage other = new AbstractProtoMessage() {
            @Override
            public ProtoBuilder toBuilder() {
                throw new AssertionError();
            }
        };
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> ProtoUtil.mergeMessage(SignalsProto.getDefaultInstance(), other));
        // The exact message text is part of the checked behaviour.
        assertEquals("mergeFrom(MessageLite) can only merge messages of the same type.", e.getMessage());
    }

    @Test
    public void forwardingTimelineAsksTheWrappedOneThenMarksPlaceholders() {
        // Records the index each delegate method received: slot 0 for getWindow, slot 1 for
        // getPeriod.
        int[] asked = new int[2];
        MediaTimeline inner = new MediaTimeline() {
            @Override
            public TimelineWindow getWindow(int index, TimelineWindow window, long position) {
                asked[0] = index;
                // The inner timeline clears the flag, so a true value afterwards must come from
                // the forwarding wrapper.
                window.isPlaceholder = false;
                return window;
            }

            @Override
            public TimelinePeriod getPeriod(int index, TimelinePeriod period, boolean setIds) {
                asked[1] = index;
                period.isPlaceholder = false;
                return period;
            }
        };
        ForwardingTimeline timeline = new ForwardingTimeline(inner);
        TimelineWindow window = new TimelineWindow();
        TimelinePeriod period = new TimelinePeriod();
        // The same window object comes back, filled in place.
        assertSame(window, timeline.getWindow(3, window, 0L));
        assertSame(period, timeline.getPeriod(4, period, true));
        assertTrue(window.isPlaceholder);
        assertTrue(period.isPlaceholder);
        assertEquals(3, asked[0]);
        assertEquals(4, asked[1]);
    }
}
