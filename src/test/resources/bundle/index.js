window.bundlePath = "${__pluginPath__}/img.png";
