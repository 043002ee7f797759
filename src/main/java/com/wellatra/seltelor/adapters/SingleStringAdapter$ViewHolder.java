package com.wellatra.seltelor.adapters;
