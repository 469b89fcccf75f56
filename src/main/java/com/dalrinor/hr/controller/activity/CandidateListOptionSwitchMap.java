package com.dalrinor.hr.controller.activity;
