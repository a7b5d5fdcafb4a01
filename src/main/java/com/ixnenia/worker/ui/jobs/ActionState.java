package com.ixnenia.worker.ui.jobs;

// ─── UI States ────────────────────────────────────────────────────────────────
public abstract class ActionState   {}
