package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;

public abstract class SelectionHandleHost {
    public static final SuspendMarker SUSPENDED = SuspendMarker.COROUTINE_SUSPENDED;

    /**
     * Emits one selection handle. Each parameter owns bits in changed: isStartHandle 0x6,
     * direction 0x30, selectionState 0x180. When the caller left a slot empty, the composer
     * compares the argument and stores 4, 32 or 256 for changed, or 2, 16 or 128 for unchanged.
     */
    public static final void drawCursorHandle(boolean isStartHandle, HandleDirection direction, SelectionState selectionState, ComposerImpl composer, int changed) {
        composer.startRestartGroup(-1344558920);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedBoolean(isStartHandle) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInt(direction.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(selectionState) ? 256 : 128;
        }
        // 0x93 keeps bit 1 and the low "unchanged" bit of each slot. A result of 2+16+128 = 146
        // means every argument is unchanged, so the body may be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            int startBits = dirty & 0xe;
            // The non-short-circuit | makes changedObject run every time, keeping the composer's
            // slot reads in a fixed order.
            boolean observerChanged = startBits == 4 | composer.changedObject(selectionState);
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (observerChanged || remembered == empty) {
                remembered = new HandlePositionObserver(selectionState, isStartHandle);
                composer.updateRememberedValue(remembered);
            }
            DragObserver handlePosObserver = (DragObserver) remembered;
            boolean providerChanged = startBits == 4 | composer.changedInstance(selectionState);
            Object remembered2 = composer.rememberedValue();
            if (providerChanged || remembered2 == empty) {
                remembered2 = new HandlePositionProvider(selectionState, isStartHandle);
                composer.updateRememberedValue(remembered2);
            }
            OffsetProvider getHandlePosition = (OffsetProvider) remembered2;
            boolean collapsed = TextRanges.isCollapsed(selectionState.value().selection);
            // The selection range packs start in the high 32 bits and end in the low 32 bits
            int offset = (int) (isStartHandle ? selectionState.value().selection >> 32 : selectionState.value().selection & 0xffffffffL);
            LayoutCoordinatesHolder containerLayoutCoordinates = selectionState.layoutHolder;
            // lineHeight stays 0 when there is no layout, the offset is negative, the text is
            // empty, or the offset lies past the end of the clamped line.
            float lineHeight = 0.0F;
            if (containerLayoutCoordinates != null) {
                TextLayoutWrapper layoutWrapper = containerLayoutCoordinates.layoutWrapper();
                if (layoutWrapper != null) {
                    LayoutResult layoutResult = layoutWrapper.result;
                    if (offset >= 0) {
                        LayoutInput input = layoutResult.input;
                        ParagraphsLayout paragraphs = layoutResult.paragraphs;
                        if (input.annotatedText.text.length() != 0) {
                            int line = Math.min(paragraphs.lineForOffset(offset), Math.min(paragraphs.maxLines - 1, paragraphs.lineCount - 1));
                            if (offset <= paragraphs.lineEnd(line, false)) {
                                paragraphs.requireLineIndex(line);
                                ArrayList paragraphInfos = paragraphs.infos;
                                ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfos.get(ParagraphSearch.findByLine(line, paragraphInfos));
                                AndroidParagraphLayout paragraph = paragraphInfo.paragraph;
                                // Converts to a line index relative to the paragraph that holds
                                // it.
                                int localLine = line - paragraphInfo.startLine;
                                TextLineLayout lineLayout = paragraph.layout;
                                lineHeight = lineLayout.lineBottom(localLine) - lineLayout.lineTop(localLine);
                            }
                        }
                    }
                }
            }
            boolean handleObserverChanged = composer.changedInstance(handlePosObserver);
            Object remembered3 = composer.rememberedValue();
            if (handleObserverChanged || remembered3 == empty) {
                remembered3 = new HandlePointerInput(6, handlePosObserver);
                composer.updateRememberedValue(remembered3);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) remembered3;
            // Shifting dirty left by 3 moves the isStartHandle and direction bits into the slots
            // of render's second and third parameters: 0x6 becomes 0x30 and 0x30 becomes 0x180.
            // The mask drops everything else.
            HandleRenderer.render(getHandlePosition, isStartHandle, direction, collapsed, 0L, lineHeight, PointerInputModifiers.pointerInput(ModifierCompanion.INSTANCE, handlePosObserver, handler), composer, dirty << 3 & 0x3f0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart re-runs with the caller's original changed, not the computed dirty bits.
            scopeUpdate.updateBlock = new CursorHandleRestart(isStartHandle, direction, selectionState, changed);
        }
    }

    public abstract void handleError(Throwable throwable);

    public abstract void handleEvent(EventPayload payload);
}
