/*
 * Computes integer bit masks that record which node kinds a modifier node or element has, and
 * applies per-bit side effects to nodes. calculateNodeKind derives a node's mask from instanceof
 * checks and caches it per class. calculateChildKindMask and applyChangesRecursively walk the
 * delegate chain of we0 nodes through u, v and l. applyChanges performs the effect for each set
 * bit according to phase 0, 1 or 2.
 */
package unnamed;

public abstract class NodeInvalidation {

    // Kind masks already computed, keyed by node class
    public static final cs1 nodeClassCache;

    static {
        cs1 emptyCache = rx1.a;
        nodeClassCache = new cs1();
    }

    /**
     * Splits mask between a delegating node and its delegates: the node gets the bits in its own
     * u, and each delegate in the chain from v through l gets only the leftover bits. Example:
     * mask 130 with u = 2 applies 2 to the node and 128 to every delegate. Non-delegating nodes
     * are masked with their own i.
     */
    public static final void applyChangesRecursively(dq1 node, int mask, int phase) {
        if (!(node instanceof we0)) {
            applyChanges(node, mask & node.i, phase);
            return;
        }
        we0 delegatingNode = (we0) node;
        int selfMask = delegatingNode.u;
        applyChanges(node, selfMask & mask, phase);
        int remaining = mask & (~selfMask);
        for (dq1 delegate = delegatingNode.v; delegate != null; delegate = delegate.l) {
            applyChangesRecursively(delegate, remaining, phase);
        }
    }

    public static final void applyChanges(dq1 node, int mask, int phase) {
        // Phase 0 acts only on nodes whose B0() is true; phases 1 and 2 always proceed. Phase 2
        // skips the bit 128 and bit 4194304 effects and the registration step below.
        if (phase != 0 || node.B0()) {
            if ((mask & 2) != 0 && (node instanceof cc1)) {
                l24.a((cc1) node);
                // Only phase 2 also calls h1 on the result of jp3.h(node, 2).
                if (phase == 2) {
                    jp3.h(node, 2).h1();
                }
            }
            if ((mask & 128) != 0 && phase != 2) {
                jp3.j(node).E();
            }
            if ((mask & 4194304) != 0 && phase != 2) {
                jp3.j(node).W(false);
            }
            if ((mask & 256) != 0 && (node instanceof ey0)) {
                // Phase 1 raises the counter T by one and phase 2 lowers it, so matching calls
                // keep the counter balanced.
                if (phase == 1) {
                    lc1 layoutNode = jp3.j(node);
                    layoutNode.c0(layoutNode.T + 1);
                } else if (phase == 2) {
                    lc1 layoutNode2 = jp3.j(node);
                    layoutNode2.c0(layoutNode2.T - 1);
                }
                if (phase != 2) {
                    lc1 layoutNode3 = jp3.j(node);
                    // Registration needs T nonzero and p(), q() and S all false; S is set after
                    // adding, so the same node is not added twice.
                    if (layoutNode3.T != 0 && !layoutNode3.p() && !layoutNode3.q() && !layoutNode3.S) {
                        b7 owner = (b7) oc1.a(layoutNode3);
                        k71 registry = owner.c0.e;
                        registry.getClass();
                        // A negative T passes the check above but is not added to the registry;
                        // owner.C(null) still runs.
                        if (layoutNode3.T > 0) {
                            ((ys1) registry.h).b(layoutNode3);
                            layoutNode3.S = true;
                        }
                        owner.C(null);
                    }
                }
            }
            if ((mask & 4) != 0 && (node instanceof jk0)) {
                iq3.a((jk0) node);
            }
            if ((mask & 8) != 0 && (node instanceof go2)) {
                jp3.j(node).x = true;
            }
            if ((mask & 64) != 0 && (node instanceof k32)) {
                pc1 layoutDelegate = jp3.j((k32) node).M;
                layoutDelegate.p.w = true;
                oj1 lookahead = layoutDelegate.q;
                if (lookahead != null) {
                    lookahead.C = true;
                }
            }
            if ((mask & 2048) != 0 && (node instanceof zp)) {
                cq1 element = ((zp) node).u;
                v41.b("applyFocusProperties called on wrong node");
                element.getClass();
                Preconditions.j();
                return;
            }
            if ((mask & 4096) != 0 && (node instanceof bt0)) {
                bt0 focusNode = (bt0) node;
                b7 owner2 = (b7) jp3.k(focusNode);
                kt0 focusOwner = (kt0) owner2.getFocusOwner();
                ft0 invalidations = focusOwner.d;
                // invalidations.a() runs only when d.a accepts the focus node.
                if (invalidations.d.a(focusNode)) {
                    invalidations.a();
                }
            }
        }
    }

    public static final void autoInvalidateNode(dq1 node) {
        // Reports through v41.b when t is false, then applies every bit (-1) in phase 0.
        if (!node.t) {
            v41.b("autoInvalidateUpdatedNode called on unattached node");
        }
        applyChangesRecursively(node, -1, 0);
    }

    public static final boolean hasInvalidatingKind(int mask) {
        // True when either bit 128 or bit 4194304 is set; rb1 nodes carry both bits.
        return ((mask & 128) != 0) | ((mask & 4194304) != 0);
    }

    public static final int calculateNodeKind(dq1 node) {
        // A nonzero i is used as it is; otherwise the result depends only on the class, which is
        // why it can be cached per class.
        int kind = node.i;
        if (kind != 0) {
            return kind;
        }
        Class<?> cls = node.getClass();
        cs1 cache = nodeClassCache;
        int index = cache.d(cls);
        if (index >= 0) {
            return cache.c[index];
        }
        // cc1 nodes start at 3 (bits 1 and 2) and all others at 1; example: a node that is only
        // jk0 and go2 ends with 1 | 4 | 8 = 13.
        int result = node instanceof cc1 ? 3 : 1;
        if (node instanceof jk0) {
            result |= 4;
        }
        if (node instanceof go2) {
            result |= 8;
        }
        if (node instanceof k72) {
            result |= 16;
        }
        if (node instanceof gq1) {
            result |= 32;
        }
        if (node instanceof k32) {
            result |= 64;
        }
        // jz1 takes precedence, so an rb1 that is also jz1 gets only 128; otherwise rb1 adds
        // 4194432, which is 128 plus 4194304.
        if (node instanceof jz1) {
            result |= 128;
        } else if (node instanceof rb1) {
            result |= 4194432;
        }
        if (node instanceof ey0) {
            result |= 256;
        }
        if (node instanceof rt0) {
            result |= 1024;
        }
        if (node instanceof zp) {
            result |= 2048;
        }
        if (node instanceof bt0) {
            result |= 4096;
        }
        if (node instanceof za1) {
            result |= 8192;
        }
        if (node instanceof o6) {
            result |= 16384;
        }
        if (node instanceof i50) {
            result |= 32768;
        }
        if (node instanceof ea3) {
            result |= 262144;
        }
        if (node instanceof gt) {
            result |= 524288;
        }
        if (node instanceof h41) {
            result |= 2097152;
        }
        if (node instanceof kd1) {
            result |= 8388608;
        }
        // Stores the mask so later nodes of the same class return early from the cache lookup
        // above.
        cache.g(result, cls);
        return result;
    }

    public static final int calculateChildKindMask(dq1 node) {
        if (!(node instanceof we0)) {
            return calculateNodeKind(node);
        }
        we0 delegatingNode = (we0) node;
        // ORs the node's own u with the recursive masks of every delegate, so the result covers
        // the whole chain.
        int mask = delegatingNode.u;
        for (dq1 delegate = delegatingNode.v; delegate != null; delegate = delegate.l) {
            mask |= calculateChildKindMask(delegate);
        }
        return mask;
    }

    public static final int calculateAggregateMask(cq1 element) {
        // Element-level counterpart of calculateNodeKind with fewer checks: ac1 gives 3, and ik0,
        // yj, xc and gt add 4, 8, 64 and 524288.
        int mask = element instanceof ac1 ? 3 : 1;
        if (element instanceof ik0) {
            mask |= 4;
        }
        if (element instanceof yj) {
            mask |= 8;
        }
        if (element instanceof xc) {
            mask |= 64;
        }
        return element instanceof gt ? mask | 524288 : mask;
    }
}
