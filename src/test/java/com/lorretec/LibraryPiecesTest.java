/*
 * Unit checks of library parts under Robolectric, each test building its own objects: attribute
 * lists, UTF-8 validation of frames, a decider that settles on one value, a task executor's
 * threads, coroutine completion, text measurement with paddings, and an asset request handler.
 */
package com.lorretec;

import static org.junit.Assert.*;

import android.net.Uri;

import com.squareup.picasso.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

/** Rules the library pieces hold. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void attributesPutCaseInternalRemoveIterateEqual() {
        Attributes a = new Attributes();
        // Keys are case-sensitive: id and ID are separate entries, and the third put replaces id's
        // value.
        a.put("id", "1");
        a.put("ID", "2");
        a.put("id", "a\"<b>");
        // A key starting with / is stored but left out of toString and iteration.
        a.put("/hidden", "x");
        assertEquals("a\"<b>", a.getValue("id"));
        assertEquals("a\"<b>", a.getValueIgnoreCase("Id"));
        // Each attribute is written with a leading space, in insertion order, with the quote, <
        // and > escaped.
        assertEquals(" id=\"a&quot;&lt;b&gt;\" ID=\"2\"", a.toString());
        List<String> keys = new ArrayList<>();
        for (Object e : a) {
            keys.add(((AttributeEntry) e).key);
        }
        assertEquals(List.of("id", "ID"), keys);

        Attributes b = new Attributes();
        b.put("/hidden", "x");
        b.put("ID", "2");
        b.put("id", "a\"<b>");
        // b adds the same entries in another order yet is equal and has the same hash, so neither
        // depends on order.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(a.hashCode(), a.clone().hashCode());
        Iterator it = b.iterator();
        assertTrue(it.hasNext());
        // b's first visible entry is ID, so remove drops it and getValue then returns empty.
        it.next();
        it.remove();
        assertEquals("", b.getValue("ID"));
        assertNotEquals(a, b);
        // Index 2 is past the entries b still holds.
        assertThrows(CheckFailedException.class, () -> b.removeAt(2));
    }

    @Test
    public void textFrameMustHoldUtf8() throws Exception {
        DataFrame text = new DataFrame(2);
        // The frame built with 2 is validated as text; valid UTF-8 passes.
        text.payload = ByteBuffer.wrap("héllo".getBytes(StandardCharsets.UTF_8));
        text.validate();
        // A two-byte sequence that is not valid UTF-8.
        ByteBuffer broken = ByteBuffer.wrap(new byte[]{(byte) 0xC3, 0x28});
        text.payload = broken;
        // As text it fails with close code 1007; the frame built with 3 accepts the same bytes.
        assertEquals(1007, assertThrows(InvalidFrameException.class, text::validate).closeCode);
        DataFrame binary = new DataFrame(3);
        binary.payload = broken;
        binary.validate();
    }

    @Test
    public void consensusIsDecidedOnce() {
        List<Object> decided = new ArrayList<>();
        ConsensusDecider decider = new ConsensusDecider() {
            int proposals;

            @Override
            public MarkerSymbol createProposal(Object obj) {
                MarkerSymbol mine = new MarkerSymbol("p" + proposals++);
                if (proposals == 1) {
                    perform("inner");
                }
                return mine;
            }

            @Override
            public void onDecided(Object obj, Object decision) {
                decided.add(obj + "=" + decision);
            }
        };
        // The outer call proposes p0 and then re-enters with inner, which proposes p1 and is
        // decided first; outer's own p0 is dropped and it returns p1, later gets p1 too, and
        // onDecided runs in the order the calls finish.
        assertEquals("<p1>", decider.perform("outer").toString());
        assertEquals("<p1>", decider.perform("later").toString());
        assertEquals(List.of("inner=<p1>", "outer=<p1>", "later=<p1>"), decided);
    }

    @Test
    public void taskExecutorRunsOnDiskAndMainThreads() throws Exception {
        AppTaskExecutor executor = AppTaskExecutor.getInstance();
        assertTrue(executor.isMainThread());
        List<String> ran = new ArrayList<>();
        CountDownLatch io = new CountDownLatch(1);
        // The task counts down only when it runs off the main thread; its main-thread task is
        // posted, not run.
        executor.executeOnDiskIO(() -> {
            if (!executor.isMainThread()) {
                executor.executeOnMainThread(() -> ran.add("main"));
                io.countDown();
            }
        });
        assertTrue(io.await(5, TimeUnit.SECONDS));
        // The posted task runs only when the test idles the main looper.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("main"), ran);
    }

    static class Coroutine extends AbstractCoroutine {
        /**
         * Last state passed to afterResume.
         */
        Object resumed;

        Coroutine(CoroutineContext context) {
            super(context, true);
        }

        @Override
        public void afterResume(Object state) {
            resumed = state;
        }
    }

    @Test
    public void coroutineResumesWithValueOrFailureAndWaitsForChildren() {
        CoroutineContext.Key nameKey = new CoroutineContext.Key() {
        };
        AbstractCoroutineContextElement name = new AbstractCoroutineContextElement(nameKey) {
        };
        Coroutine co = new Coroutine(name);
        // The coroutine is the Job element of its own context; removing that key leaves only the
        // name element.
        assertSame(co, co.getContext().get(Job.KEY));
        assertSame(name, co.getContext().get(nameKey));
        assertSame(name, co.getContext().minusKey(Job.KEY));
        // Completing with a value passes it to afterResume, and the coroutine is no longer active.
        co.resumeWith("value");
        assertEquals("value", co.resumed);
        assertFalse(co.isActive());

        Coroutine failed = new Coroutine(EmptyCoroutineContext.INSTANCE);
        IOException error = new IOException("x");
        // A failure reaches afterResume wrapped in CompletedExceptionally with the same cause.
        failed.resumeWith(new kotlin.Result.Failure(error));
        assertSame(error, ((CompletedExceptionally) failed.resumed).cause);

        Coroutine parent = new Coroutine(EmptyCoroutineContext.INSTANCE);
        Coroutine child = new Coroutine(parent.getContext());
        parent.attachChild(child);
        // With an unfinished child, the parent's completion waits: afterResume isn't called and
        // the parent stays active until the child completes.
        parent.resumeWith("p");
        assertNull(parent.resumed);
        assertTrue(parent.isActive());
        child.resumeWith("c");
        assertFalse(parent.isActive());
    }

    static class Item extends TextLayoutItem {
        /**
         * Fixed metrics with zero padding, baseline, spacing and max lines, so only the options'
         * paddings change the sizes.
         */
        public boolean isSelectable() { return true; }
        public float getFontSize() { return 20f; }
        public float getPadding() { return 0; }
        public float getBaseline() { return 0; }
        public float getLineSpacing() { return 0; }
        public int getMaxLines() { return 0; }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textMeasuresSingleAndMultiLineWithPaddings() {
        PaintOptions options = new PaintOptions();
        PaintTextSizeProvider provider = new PaintTextSizeProvider(options, new Object());
        Item item = new Item();
        item.context = new LayoutContext();
        // Expected sizes come from the same options' paint.
        android.text.TextPaint paint = options.getPaint(item, false);
        float wide = paint.measureText("wider line");
        float line = PaintUtils.getLineHeight(paint);
        assertTrue(wide > 0 && line > 0);

        item.text = "wider line";
        // One line with both paddings on: the width is the text width plus 6, so only
        // adjustPadding applies, and the height is one line.
        options.extraPaddingEnabled = true;
        options.extraPadding = 4;
        options.paintAdjustEnabled = true;
        options.adjustPadding = 6;
        item.measure(provider, false);
        assertEquals(wide + 6, item.textWidth, 0.01f);
        assertEquals(line, item.textHeight, 0.01f);

        item.lines = new String[]{"a", "", "wider line"};
        // Adjust off with three lines: the width is the widest line plus extraPadding 4, and the
        // height is three line heights, the empty line included.
        options.paintAdjustEnabled = false;
        item.measure(provider, false);
        assertEquals(wide + 4, item.textWidth, 0.01f);
        assertEquals(line * 3, item.textHeight, 0.01f);
        // Raising the context's generation makes earlier measurements stale.
        item.context.measureGeneration++;
        assertFalse(item.isMeasured());
    }

    @Test
    public void assetRequestsTakeOnlyAndroidAssetPaths() throws Exception {
        AssetRequestHandler handler = new AssetRequestHandler(RuntimeEnvironment.getApplication());
        // Only file URIs under /android_asset/ are accepted; a bare file: with no path is not.
        assertTrue(handler.canHandleRequest(new Request.Builder(Uri.parse("file:///android_asset/img/a.png")).build()));
        assertFalse(handler.canHandleRequest(new Request.Builder(Uri.parse("file:///sdcard/a.png")).build()));
        assertFalse(handler.canHandleRequest(new Request.Builder(Uri.parse("file:")).build()));
        FileNotFoundException missing = assertThrows(FileNotFoundException.class, () -> handler.load(
                new Request.Builder(Uri.parse("file:///android_asset/img/none.png")).build(), 0));
        // The message starts with the path relative to the asset root.
        assertTrue(missing.getMessage(), missing.getMessage().startsWith("img/none.png"));
    }
}
