package com.dalrinor.crm2.sale.controller.ui.activity;
