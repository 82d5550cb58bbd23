// Shared by charts.html (a line) and chart_bars.html (bars: window.bars set).
var w = 360, h = 240, last = null;
function updateSize(width, height) { w = width; h = height; if (last) draw.apply(null, last); }
function updateData(data, unused, name, bands) { draw(data, name, bands, null, null); }
function updateDataWithThreshold(data, unused, name, bands, high, low) { draw(data, name, bands, high, low); }
function draw(data, name, bands, high, low) {
  last = [data, name, bands, high, low];
  var svg = document.getElementById('chart'), s = '';
  svg.setAttribute('width', w); svg.setAttribute('height', h);
  if (!data.length) { svg.innerHTML = ''; return; }
  var values = data.map(function (p) { return p[1]; }).concat([high, low].filter(function (v) { return v != null; }));
  var t0 = data[0][0], t1 = data[data.length - 1][0], v0 = window.bars ? 0 : Math.min.apply(null, values) - 1, v1 = Math.max.apply(null, values) + 1;
  function x(t) { return 40 + (w - 50) * (t1 > t0 ? (Math.min(Math.max(t, t0), t1) - t0) / (t1 - t0) : 0.5); }
  function y(v) { return h - 20 - (h - 30) * (v - v0) / (v1 - v0); }
  bands.forEach(function (b) {
    s += '<rect x="' + x(b.from) + '" y="' + (h - 20) + '" width="' + Math.max(0, x(b.to) - x(b.from)) + '" height="5" fill="' + b.borderColor + '"/>';
  });
  [high, low].forEach(function (v) {
    if (v != null) s += '<line x1="40" x2="' + (w - 10) + '" y1="' + y(v) + '" y2="' + y(v) + '" stroke="red" stroke-dasharray="4"/>';
  });
  if (window.bars) data.forEach(function (p) {
    s += '<rect x="' + (x(p[0]) - 4) + '" y="' + y(p[1]) + '" width="8" height="' + (y(v0) - y(p[1])) + '" fill="#1565c0"/>';
  });
  else s += '<polyline fill="none" stroke="#1565c0" stroke-width="2" points="' + data.map(function (p) { return x(p[0]) + ',' + y(p[1]); }).join(' ') + '"/>';
  data.forEach(function (p) { s += '<text x="' + x(p[0]) + '" y="' + (y(p[1]) - 4) + '" text-anchor="middle">' + p[1] + '</text>'; });
  s += '<text x="2" y="12">' + name + '</text>';
  svg.innerHTML = s;
}
