package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import kotlin.Unit;

import org.junit.Test;

public class SelectionHandleHostTest {
    final ComposerImpl composer = new ComposerImpl();

    // "hello " and "world" on two lines, 12 and 18 pixels high.
    static SelectionState field(int start, int end, int maxLines) {
        ArrayList<ParagraphInfo> infos = new ArrayList<>();
        infos.add(new ParagraphInfo(new AndroidParagraphLayout(new TextLineLayout(new float[] {0, 12}, new float[] {12, 30})), 0));
        ParagraphsLayout paragraphs = new ParagraphsLayout(new int[] {6, 11}, maxLines, infos);
        LayoutResult layout = new LayoutResult(new LayoutInput(new AnnotatedText("hello world")), paragraphs);
        return new SelectionState(new FieldValue((long) start << 32 | end), new LayoutCoordinatesHolder(new TextLayoutWrapper(layout)));
    }

    HandleNode draw(boolean isStartHandle, SelectionState state) {
        LayoutNode root = new LayoutNode();
        composer.composeRoot(root, (c, changed) -> {
            SelectionHandleHost.drawCursorHandle(isStartHandle, HandleDirection.Ltr, state, (ComposerImpl) c, 0);
            return Unit.INSTANCE;
        });
        return (HandleNode) root.children.get(0);
    }

    @Test
    public void handleTakesTheHeightOfItsOffsetsLine() {
        SelectionState state = field(8, 2, Integer.MAX_VALUE);
        assertEquals(18f, draw(true, state).lineHeight, 0f);
        assertEquals(12f, draw(false, state).lineHeight, 0f);
        // One visible line: offset 8 lies past it.
        assertEquals(0f, draw(true, field(8, 2, 1)).lineHeight, 0f);
        assertEquals(0f, draw(true, new SelectionState(new FieldValue(0), null)).lineHeight, 0f);
    }

    @Test
    public void onlyABackwardSelectionCrossesTheHandles() {
        assertTrue(draw(true, field(8, 2, 9)).handlesCrossed);
        assertFalse(draw(true, field(2, 8, 9)).handlesCrossed);
        assertFalse(draw(true, field(3, 3, 9)).handlesCrossed);
    }

    @Test
    public void dragObserverIsRememberedPerState() {
        SelectionState state = field(2, 8, 9);
        Object first = draw(true, state).modifier.find(PointerInputModifier.class).key;
        assertSame(first, draw(true, state).modifier.find(PointerInputModifier.class).key);
        assertNotSame(first, draw(true, field(2, 8, 9)).modifier.find(PointerInputModifier.class).key);
    }
}
