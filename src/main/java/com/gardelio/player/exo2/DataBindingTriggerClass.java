/*
 * Empty annotated marker class that makes the data-binding processor run.
 */
package com.gardelio.player.exo2;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {}
